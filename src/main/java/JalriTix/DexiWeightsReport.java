/*
 * Builds a table of attribute weights taken from the tabular functions of an attribute tree.
 * MakeReport starts the report and adds a section and a table whose columns depend on which of
 * four weight kinds the parameters select. For each root, CalcWeights first recomputes actual
 * weights through the subtree, then TabAtt writes one row per attribute, depth first. TabColumns,
 * TabHead and TabAtt test the same four flags in the same order, so their cells line up.
 */
package JalriTix;

import TorvaRa.RptAlign;
import TorvaRa.RptCell;
import TorvaRa.RptRow;
import TorvaRa.RptSection;
import TorvaRa.RptTable;
import TorvaRa.Utils;

public class DexiWeightsReport extends DexiReport {

  @Override
  public String getReportType() {
    String Result;

    Result = null;

    Result = "WEIGHTS";

    return Result;
  }

  protected void TabColumns(RptTable aTable) {
    aTable.AddColumn("Attribute");
    if (getParameters().getWeightsLocal())
      aTable.AddColumn("Local");
    if (getParameters().getWeightsGlobal())
      aTable.AddColumn("Global");
    if (getParameters().getWeightsLocalNormalized())
      aTable.AddColumn("LocalNormalized");
    if (getParameters().getWeightsGlobalNormalized())
      aTable.AddColumn("GlobalNormalized");
  }

  protected void TabHead(RptTable aTable) {
    RptRow lHead;

    lHead = aTable.NewRow();
    lHead.Liner(1);
    lHead.NewCell().Wr(DexiString.RAttribute, getFormatTableHead());
    if (getParameters().getWeightsLocal())
      lHead.NewCell().Wr(DexiString.RLocal, getFormatTableHead()).setHIntAlign(RptAlign.Last);
    if (getParameters().getWeightsGlobal())
      lHead.NewCell().Wr(DexiString.RGlobal, getFormatTableHead()).setHIntAlign(RptAlign.Last);
    if (getParameters().getWeightsLocalNormalized())
      lHead.NewCell().Wr(DexiString.RLocNorm, getFormatTableHead()).setHIntAlign(RptAlign.Last);
    if (getParameters().getWeightsGlobalNormalized())
      lHead.NewCell().Wr(DexiString.RGlobNorm, getFormatTableHead()).setHIntAlign(RptAlign.Last);
    lHead.EndLiner();
  }

  /**
   * Writes the row for aAtt, then recurses into its inputs. aWA and aWN are the products of the
   * ancestors' local and normalized weights as fractions. With aWA 0.4 and a local weight of 50%,
   * the global column shows 100 * 0.5 * 0.4 = 20, and the inputs receive 0.2.
   */
  protected void TabAtt(RptTable aTable, DexiAttribute aAtt, double aWA, double aWN) {
    RptRow lRow;
    RptCell lCell;
    double lWA;
    double lWN;
    DexiTabularFunction lFunct;
    int lIdx;

    lRow = aTable.NewRow();
    lCell = lRow.NewCell();
    WrTreeAttribute(lCell, aAtt, true, true);

    // These stay 1 when the parent has no tabular function, so this level does not scale the
    // descendants' global weights.
    lWA = 1;
    lWN = 1;
    if (((aAtt == null) ? null : aAtt.getParent() == null ? null : aAtt.getParent().getFunct()) == null) {


      // Under the model root only an empty cell is written; elsewhere one merged cell spans all
      // weight columns and holds the undefined-function message.
      if (((aAtt == null) ? null : aAtt.getParent()) == getModel().getRoot()) {
        lRow.NewCell().NewLine(1).Wr("");
      } else {
        lRow.NewMultiCell(aTable.getColCount() - 1).Wr(DexiString.RFncParentUndefined).setHIntAlign(RptAlign.Middle);
      }

    } else if (!(aAtt.getParent().getFunct() instanceof DexiTabularFunction))
      lRow.NewCell().Wr("");
    else {
      DexiFunction funct = aAtt.getParent().getFunct();
      lFunct = !(funct instanceof DexiTabularFunction) ? null : (DexiTabularFunction) funct;
      // The attribute's position among its parent's inputs indexes both weight arrays, which hold
      // percentages and are divided by 100 here.
      lIdx = aAtt.getParent().InpIndex(aAtt);
      lWA = lFunct.getActualWeights()[lIdx] / 100.0;
      lWN = lFunct.getNormActualWeights()[lIdx] / 100.0;
      if (getParameters().getWeightsLocal())
        TabAttWrWeight(lRow, 100 * lWA);
      if (getParameters().getWeightsGlobal())
        TabAttWrWeight(lRow, 100 * lWA * aWA);
      if (getParameters().getWeightsLocalNormalized())
        TabAttWrWeight(lRow, 100 * lWN);
      if (getParameters().getWeightsGlobalNormalized())
        TabAttWrWeight(lRow, 100 * lWN * aWN);
    }

    for (int li = 0, li_end = aAtt.getInpCount() - 1; li <= li_end; li++) {
      TabAtt(aTable, aAtt.getInputs(li), lWA * aWA, lWN * aWN);
    }
  }

  /**
   * Recomputes actual weights for every tabular function in the subtree, depth first; MakeReport
   * calls it before TabAtt reads getActualWeights and getNormActualWeights.
   */
  protected void CalcWeights(DexiAttribute aAtt) {
    DexiFunction funct = aAtt.getFunct();
    DexiTabularFunction lFunct = !(funct instanceof DexiTabularFunction) ? null : (DexiTabularFunction) funct;
    if (lFunct != null) {
      lFunct.CalcActualWeights(true);
    }

    for (int li = 0, li_end = aAtt.getInpCount() - 1; li <= li_end; li++) {
      CalcWeights(aAtt.getInputs(li));
    }
  }

  @Override
  public void MakeReport(boolean aClear) {
    String lTitle;
    RptSection lSection;
    RptTable lTable;

    if (!(getModel() != null))
      throw new AssertionError("(Model <> nil)");
    BeginReport(aClear);

    // With no weight kind selected, the report is begun but gets no section.
    if (!(getParameters().getWeightsLocal() || getParameters().getWeightsGlobal() || getParameters().getWeightsLocalNormalized() || getParameters().getWeightsGlobalNormalized()))
      return;

    lTitle = DexiString.RAverageWeights;
    lSection = getReport().NewSection(lTitle, getReport().getSectionBreak());
    lSection.NewLine(1).Wr(lTitle, getFormatSection());
    lSection.NewLine(1);
    lTable = lSection.NewTable(lTitle, 0);
    TabColumns(lTable);
    TabHead(lTable);
    for (Object lItem : Rooted(getRoot())) {
      {
        DexiAttribute lAtt = (DexiAttribute) lItem;

        CalcWeights(lAtt);
        

        TabAtt(lTable, lAtt, 1, 1);
      }
    }
    lSection.NewLine(1);
  }

  /**
   * Null when no parameters are set; setRoot has no such check and needs parameters to be present.
   */
  public DexiAttribute getRoot() {
    return getParameters() == null ? null : getParameters().getRoot();
  }

  public void setRoot(DexiAttribute value) {
    getParameters().setRoot(value);
  }

  public DexiWeightsReport(DexiReportParameters aParameters, DexiReportFormat aFormat) {
    super(aParameters, aFormat);

  }

  public DexiWeightsReport(String aTitle, DexiReportParameters aParameters, DexiReportFormat aFormat) {
    super(aTitle, aParameters, aFormat);
  }

  /**
   * Adds one cell with the weight formatted to the parameters' weight decimals, aligned like the
   * weight header cells.
   */
  void TabAttWrWeight(RptRow aRow, double aWeight) {
    final RptCell lCell = aRow.NewCell();
    lCell.Wr(Utils.FltToStr(aWeight, getParameters().getWeiDecimals(), false));
    lCell.setHIntAlign(RptAlign.Last /*RA*/);
  }

}
