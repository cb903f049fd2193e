/*
 * Builds a plus/minus report table for one alternative of the model and a root attribute.
 * MakeReport checks its preconditions, turns MinusSteps and PlusSteps into an array of step
 * differences, and obtains one alternative per step from Model.PlusMinus, with step 0 using the
 * stored alternative itself. The Tab methods then add columns, a heading row, a row for the root
 * and, by recursion through the attribute tree, one row per selected basic discrete attribute; the
 * step array and the column list are indexed in parallel. Root and alternative live in the report
 * parameters, which the accessors read and write directly.
 */
package JalriTix;

import TorvaRa.RptAlign;
import TorvaRa.RptCell;
import TorvaRa.RptRow;
import TorvaRa.RptSection;
import TorvaRa.RptTable;
import TorvaRa.Utils;

import RemObjects.Elements.RTL.List;

import java.util.ArrayList;

public class DexiPlusMinusReport extends DexiReport {
    
    /**
     * True only for a non-null attribute whose scale exists, is discrete and has at least two
     * values; a null attribute or scale gives false.
     */
    public static boolean ValidAttribute(DexiAttribute aAtt){
        boolean Result = false;
        Result = (!((aAtt == null ? null : aAtt.getScale()) == null ? false : aAtt.getScale().getIsDiscrete()) ? false : aAtt.getScale().getCount() >= 2);
        return Result;
    }
    
    public String getReportType(){
        String Result = null;
        Result = "PLUS/MINUS";
        return Result;
    }
    
    public boolean getNeedsRoot(){
        boolean Result = false;
        Result = true;
        return Result;
    }
    
    protected void TabColumns( RptTable aTable,  int[] aRange){
        int lIdx;
        aTable.AddColumn("Attribute");
        // A null range sets the last index to -1, so the loop adds no step columns; otherwise each
        // step gets one column after the attribute column.
        for(int lFirst = 0, lNext = lFirst, lLast = (aRange != null ? aRange.length : 0) - 1;(lLast < lNext ? false : lNext <= lLast);lNext+=1) {
            lIdx = lNext;
           aTable.AddColumn(Utils.IntToStr(aRange[lIdx]));
        }
    }
    
    protected void TabHead( RptTable aTable,  int[] aRange){
        RptRow lHead;
        int lIdx;
        lHead = aTable.NewRow();
        lHead.Liner(1);
        lHead.NewCell().Wr(DexiString.RAttribute, this.getFormatTableHead());
        for(int lFirst = 0, lNext = lFirst, lLast = (aRange != null ? aRange.length : 0) - 1;(lLast < lNext ? false : lNext <= lLast);lNext+=1) {
            lIdx = lNext;
           // Step 0 is headed by the alternative's name, positive steps get a leading "+", and
           // other steps are written as their integer text.
           if(aRange[lIdx] == 0) lHead.NewCell().Wr(this.getModel().getAlternative(this.getAlternative()).getName(), this.getFormatTableHead()); else if(aRange[lIdx] > 0) lHead.NewCell().Wr(RemObjects.Elements.System.__Global.op_Addition("+", Utils.IntToStr(aRange[lIdx])), this.getFormatTableHead()); else lHead.NewCell().Wr(Utils.IntToStr(aRange[lIdx]), this.getFormatTableHead());
        }
        lHead.EndLiner();
    }
    
    protected void TabRoot( RptTable aTable,  int[] aRange){
        RptRow lRow;
        RptCell lCell;
        int lIdx;
        DexiValue lMainValue;
        lRow = aTable.NewRow();
        lRow.Liner(1);
        lCell = lRow.NewCell();
        lCell.Tree(this.getRoot().TreeIndent(), null, true);
        lCell.Wr(this.getRoot().getName(), this.AttFormat(this.getRoot()));
        for(int lFirst = 0, lNext = lFirst, lLast = (aRange != null ? aRange.length : 0) - 1;(lLast < lNext ? false : lNext <= lLast);lNext+=1) {
            lIdx = lNext;
           // Every step gets a cell so the row stays aligned with the columns, but only step 0 is
           // filled, with the root's value in the chosen alternative.
           lCell = lRow.NewCell();
            if(aRange[lIdx] == 0) {
                lMainValue = this.getModel().getAlternative(this.getAlternative()).getValue(this.getRoot());
                lCell.Wr(this.fScaleStrings.ValueOnScaleComposite(lMainValue, (this.getRoot() == null ? null : this.getRoot().getScale())));
            }
        }
        lRow.EndLiner();
    }
    
    protected void TabAtt( RptTable aTable,  int[] aRange,  ArrayList<IDexiAlternative> aColumns,  DexiAttribute aAtt){
        RptRow lRow;
        RptCell lCell;
        int lIdx;
        DexiAttribute lAtt;
        DexiDiscreteScale lScale;
        DexiValue lMainValue;
        DexiValue lValue;
        DexiValue lRootValue;
        int lLow;
        int lHigh;
        // A linked attribute is shown and traversed through its link target.
        lAtt = aAtt.getIsLinked() ? aAtt.getLink() : aAtt;
        // Rows are written only for basic attributes with a discrete scale that the parameters
        // select; other attributes add no row but still have their inputs visited below.
        if((!(!(lAtt == null ? false : lAtt.getIsBasic()) ? false : lAtt.getScale() instanceof DexiDiscreteScale) ? false : this.getParameters().IsSelected(lAtt))) {
            lScale = (lAtt.getScale() instanceof DexiDiscreteScale) ? (DexiDiscreteScale)lAtt.getScale() : null;
            lRow = aTable.NewRow();
            lCell = lRow.NewCell();
            lRootValue = this.getModel().getAlternative(this.getAlternative()).getValue(this.getRoot());
            lMainValue = this.getModel().getAlternative(this.getAlternative()).getValue(lAtt);
            // When the attribute's value in the chosen alternative is undefined, the row keeps
            // only its first, empty cell.
            if(DexiValue.MetaClass.Instance.ValueIsDefined(lMainValue)) {
                this.WrTreeAttribute(lCell, lAtt, true, true);
                // The low and high ends of the value are what the off-scale checks below add each
                // step to.
                lLow = lMainValue.getLowInt();
                lHigh = lMainValue.getHighInt();
                for(int lFirst = 0, lNext = lFirst, lLast = (aRange != null ? aRange.length : 0) - 1;(lLast < lNext ? false : lNext <= lLast);lNext+=1) {
                    lIdx = lNext;
                   lCell = lRow.NewCell();
                    if(aRange[lIdx] == 0) {
                        lCell.Wr(this.fScaleStrings.ValueOnScaleComposite(lMainValue, lScale));
                    } else {
                        lValue = List.getItem__$mapped__(aColumns, lIdx).getValue(lAtt);
                        // "[" and "]" mark steps that fall off the lower or upper end of the scale
                        if((lLow + aRange[lIdx]) == (-1)) {
                            lCell.setHIntAlign(RptAlign.Last);
                            lCell.Wr("[");
                        } else if((lHigh + aRange[lIdx]) == lScale.getCount()) {
                            lCell.Wr("]");
                        } else if((lValue == null ? 0 : !DexiValue.MetaClass.Instance.ValuesAreEqual(lRootValue, lValue) ? 1 : 0) != 0) {
                            lCell.Wr(this.fScaleStrings.ValueOnScaleComposite(lValue, (this.getRoot() == null ? null : this.getRoot().getScale())));
                        }
                    }
                }
            }
        }
        // Recursion covers every input of lAtt whether or not it got a row, so the whole subtree
        // below the root is walked.
        for(int lFirst = 0, lNext = lFirst, lLast = lAtt.getInpCount() - 1;(lLast < lNext ? false : lNext <= lLast);lNext+=1) {
            lIdx = lNext;
           this.TabAtt(aTable, aRange, aColumns, lAtt.getInputs(lIdx));
        }
    }
    
    public void MakeReport(boolean aClear) throws Throwable {
        RptTable lTable;
        RptSection lSection;
        String lTitle;
        int[] lRange;
        int lIdx;
        ArrayList<IDexiAlternative> lColumns;
        IDexiAlternative lColumnAlt;
        int lDiff;
        // The model is checked first because the later checks read it; each failed check throws an
        // AssertionError before BeginReport runs.
        if((this.getModel() != null)) {
        } else {
            throw new AssertionError("(Model <> nil)");
        }
        if(this.ValidAttribute(this.getParameters().getRoot())) {
        } else {
            throw new AssertionError("ValidAttribute(Parameters.Root)");
        }
        // The alternative index must lie in 0 to AltCount - 1.
        if((0 <= this.getParameters().getAlternative() ? this.getParameters().getAlternative() < this.getModel().getAltCount() ? true : false : false)) {
        } else {
            throw new AssertionError("0 <= Parameters.Alternative < Model.AltCount");
        }
        this.BeginReport(aClear);
        // With 2 minus steps and 1 plus step the arguments are 4, -2 and 1; the entries are later
        // read as step differences, 0 meaning the unchanged alternative.
        lRange = Utils.RangeArray((this.getParameters().getMinusSteps() + this.getParameters().getPlusSteps()) + 1, -this.getParameters().getMinusSteps(), 1);
        lColumns = new ArrayList<IDexiAlternative>();
        for(int lFirst = 0, lNext = lFirst, lLast = (lRange != null ? lRange.length : 0) - 1;(lLast < lNext ? false : lNext <= lLast);lNext+=1) {
            lIdx = lNext;
            lDiff = lRange[lIdx];
           // Columns are added in step order, so lColumns[i] belongs to lRange[i]; TabAtt relies
           // on this when it reads a column by step index.
           lColumnAlt = (lDiff == 0) ? this.getModel().getAlternative(this.getParameters().getAlternative()) : this.getModel().PlusMinus(this.getParameters().getAlternative(), lDiff, this.getRoot());
            lColumns.add(lColumnAlt);
        }
        lTitle = DexiString.RPlusMinus;
        lSection = this.getReport().NewSection(lTitle, this.getReport().getSectionBreak());
        lSection.NewLine(1.0).Wr(lTitle, this.getFormatSection());
        lSection.NewLine(1.0);
        lTable = lSection.NewTable(lTitle, 0);
        // Columns are declared before any row, and the heading and root rows precede the attribute
        // rows.
        this.TabColumns(lTable, lRange);
        this.TabHead(lTable, lRange);
        this.TabRoot(lTable, lRange);
        this.TabAtt(lTable, lRange, lColumns, this.getRoot());
        lSection.NewLine(1.0);
    }
    
    /**
     * Root and alternative are not held by the report; these accessors go straight to the
     * parameters.
     */
    public DexiAttribute getRoot(){
        return this.getParameters().getRoot();
    }
    
    public void setRoot(DexiAttribute value){
        this.getParameters().setRoot(value);
    }
    
    public int getAlternative(){
        return this.getParameters().getAlternative();
    }
    
    public void setAlternative(int value){
        this.getParameters().setAlternative(value);
    }
    
    public DexiPlusMinusReport(DexiReportParameters aParameters,  DexiReportFormat aFormat){
        super(aParameters, aFormat);
    }
    
    public DexiPlusMinusReport(String aTitle,  DexiReportParameters aParameters,  DexiReportFormat aFormat){
        super(aTitle, aParameters, aFormat);
    }
}
