/*
 * Writes one report section for the parameters' root attribute. The section has a title, a table
 * and a closing blank line. The table's header row names each function argument's input and then
 * the attribute. Below it comes one row for each rule of the DexiTabularFunction, each value
 * written against its attribute's scale.
 */
package JalriTix;

import TorvaRa.RptRow;
import TorvaRa.RptSection;
import TorvaRa.RptTable;

/**
 * Reports the function of one attribute, the root of the parameters: its rules as a table with one
 * column per input and one for the attribute's value.
 */
public abstract class DexiAttributeReport extends DexiReport
{
    public DexiAttributeReport(DexiReportParameters aParameters, DexiReportFormat aFormat)
    {
        super(aParameters, aFormat);
    }

    public DexiAttributeReport(String aTitle, DexiReportParameters aParameters, DexiReportFormat aFormat)
    {
        super(aTitle, aParameters, aFormat);
    }

    @Override
    public void MakeReport(boolean aClear) throws Throwable
    {
        DexiAttribute lAtt;
        DexiTabularFunction lFunct;
        String lTitle;
        RptSection lSection;
        RptTable lTable;
        RptRow lRow;
        int[] lArgs;
        // Both checks throw before BeginReport, so a failed precondition stops the run before the
        // report is begun or cleared.
        if (getModel() == null)
            throw new AssertionError("(Model <> nil)");
        lAtt = getParameters().getRoot();
        // A null root gives null here, which fails the instanceof test, so a missing root raises
        // the same AssertionError as a function that is not tabular.
        if (!(((lAtt == null) ? null : lAtt.getFunct()) instanceof DexiTabularFunction))
            throw new AssertionError("Parameters.Root.Funct is DexiTabularFunction");
        lFunct = (DexiTabularFunction) lAtt.getFunct();
        BeginReport(aClear);
        lTitle = RemObjects.Elements.RTL.String.Format(DexiString.RFunctionWithName, new Object[] {lAtt.getName()});
        lSection = getReport().NewSection(lTitle, getReport().getSectionBreak());
        lSection.NewLine(1).Wr(lTitle, getFormatSection());
        lSection.NewLine(1);
        lTable = lSection.NewTable(lTitle, 0);
        // Column i is named after input i, so argument i of the function is taken to belong to
        // input i, and the root needs at least getArgCount() inputs.
        for (int i = 0; i < lFunct.getArgCount(); i++)
            lTable.AddColumn(lAtt.getInputs(i).getName());
        lTable.AddColumn(lAtt.getName());
        lRow = lTable.NewRow();
        // The header cells are written between Liner(1) and EndLiner.
        lRow.Liner(1);
        for (int i = 0; i < lFunct.getArgCount(); i++)
            lRow.NewCell().Wr(lAtt.getInputs(i).getName(), getFormatTableHead());
        lRow.NewCell().Wr(lAtt.getName(), getFormatTableHead());
        lRow.EndLiner();
        // One row per rule, in rule order; an undefined rule value leaves its cell empty.
        for (int lRule = 0; lRule < lFunct.getCount(); lRule++)
        {
            lRow = lTable.NewRow();
            lArgs = lFunct.getArgValues(lRule);
            // Each argument index is wrapped in a DexiIntSingle and written on the scale of the
            // input in the same position as its column.
            for (int i = 0; i < lArgs.length; i++)
                lRow.NewCell().Wr(fScaleStrings.ValueOnScaleComposite(new DexiIntSingle(lArgs[i]), lAtt.getInputs(i).getScale()));
            lRow.NewCell().Wr(fScaleStrings.ValueOnScaleComposite(lFunct.getRuleValue(lRule), lAtt.getScale()));
        }
        lSection.NewLine(1);
    }
}
