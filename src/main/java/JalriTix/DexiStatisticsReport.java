/*
 * Builds the model statistics report. MakeReport opens a titled section, then gives a
 * StatisticsReportHelper a table, an indent string and the model's cloned statistics. The helper
 * then writes a two-column indicator and value table into that section.
 */
package JalriTix;

import TorvaRa.RptSection;
import TorvaRa.Utils;

public class DexiStatisticsReport extends DexiReport
{

    @Override
    public String getReportType()
    {
        String Result = null;
        Result = "STATISTICS";
        return Result;
    }


    @Override
    public void MakeReport(boolean aClear) throws Throwable
    {
        StatisticsReportHelper helper = new StatisticsReportHelper();
        helper.report = this;

        // A report needs a model; without one, MakeReport stops with an AssertionError before
        // BeginReport or any section is written.
        if (getModel() == null)

            throw new AssertionError("(Model <> nil)");

        helper.Indent = Utils.ChStr(3, DexiString.NonBreakingSpace);
        helper.Statistics = new DexiModelStatistics();
        BeginReport(aClear);

        RptSection lSection = getReport().NewSection(
                DexiString.RModStat, getReport().getSectionBreak());

        lSection.NewLine(1).Wr(DexiString.RModStat,
                getFormatSection());

        lSection.NewLine(1);

        helper.Table = lSection.NewTable("Statistics", 0);

        // The helper gets the clone() result, which replaces the empty DexiModelStatistics
        // assigned above. TabColumns must run before TabValues, because TabValues adds rows to the
        // table's existing columns.
        DexiModelStatistics statistics = getModel().Statistics();
        if (statistics != null)
            statistics = (DexiModelStatistics)statistics.clone();

        helper.Statistics = statistics;
        helper.TabColumns();
        helper.TabValues();

        lSection.NewLine(1);
        
    }


    public DexiStatisticsReport(DexiReportParameters aParameters, DexiReportFormat aFormat)
    {
        super( aParameters, aFormat);
    }


    public DexiStatisticsReport(String aTitle,
            DexiReportParameters aParameters, DexiReportFormat aFormat)
    {
        super( aTitle, aParameters, aFormat);
    }
    
} // class DexiStatisticsReport
