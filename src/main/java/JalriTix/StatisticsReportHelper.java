/*
 * Writes the rows of the statistics table for DexiStatisticsReport. The report sets every field
 * first and then calls TabColumns followed by TabValues. TabValues builds each row through
 * WriteText, and WriteStat and WriteFloatStat add a numeric second cell, so labels land in
 * Indicator and numbers in Value.
 */
package JalriTix;

import TorvaRa.RptAlign;
import TorvaRa.RptCell;
import TorvaRa.RptFormatSettings;
import TorvaRa.RptRow;
import TorvaRa.RptTable;
import TorvaRa.Utils;

// Shared state and table-writing steps of DexiStatisticsReport.MakeReport
final class StatisticsReportHelper
{
    /**
     * Set by DexiStatisticsReport.MakeReport before any method runs. report supplies the float
     * decimal setting, and Indent is the unit repeated per level.
     */
    public RptTable Table;
    public String Indent;
    public DexiStatisticsReport report;
    public DexiModelStatistics Statistics;


    void TabColumns()
    {
        Table.AddColumn("Indicator");
        Table.AddColumn("Value");
    }


    /**
     * Adds a row whose first cell holds the label. Level 0 is written bold with no prefix, while
     * deeper levels get a plain prefix built by Utils.ChString from the level and Indent.
     */
    RptRow WriteText(String aText, int aLev)
    {
        RptRow Result = null;

        Result = Table.NewRow();

        RptCell lCell = Result.NewCell();

        if (aLev == 0)
            lCell.Wr(aText, RptFormatSettings.BoldFormat);
        else
            lCell.Wr(Utils.ChString(aLev, this.Indent) + aText);

        return Result;
    }


    /**
     * Writes the label row at the given level, then adds a second cell with the integer aligned by
     * RptAlign.Last.
     */
    void WriteStat(String aText, int aValue, int aLev)
    {
        RptRow lRow = WriteText(aText, aLev);
        RptCell lCell = lRow.NewCell();
        lCell.Wr(Utils.IntToStr(aValue));
        lCell.setHIntAlign(RptAlign.Last);
    }


    /**
     * Same as WriteStat, but the number is formatted with the decimal count from the report's
     * parameters.
     */
    void WriteFloatStat(String aText, double aValue, int aLev)
    {
        RptRow lRow = WriteText(aText, aLev);
        RptCell lCell = lRow.NewCell();

        lCell.Wr(Utils.FltToStr(aValue, report.getParameters()
                . getFltDecimals(), false));

        lCell.setHIntAlign(RptAlign.Last);
    }


    /**
     * Writes a fixed outline of five bold groups: dimensions, attributes, scales, functions and
     * alternatives. Depth is always written, but most indented sub-rows appear only when their
     * count is above zero. For example, a model with no aggregate attributes gets no width, Min or
     * Max rows.
     */
    void TabValues()
    {
        WriteText(DexiString.RModDim, 0);

        WriteStat(DexiString.RModDepth, Statistics.Depth, 1);

        if (Statistics.AggregateAttributes > 0)
        {
            WriteFloatStat(DexiString.RAverageWidth,
                    Statistics.Width, 1);

            WriteStat(DexiString.RMin, Statistics.MinWidth, 2);
            WriteStat(DexiString.RMax, Statistics.MaxWidth, 2);
        } // if

        WriteStat(DexiString.RAttributes,
                Statistics.Attributes, 0);

        if (Statistics.BasicAttributes > 0)
            WriteStat(DexiString.RBasic, Statistics.BasicAttributes, 1);

        if (Statistics.AggregateAttributes > 0)
            WriteStat(DexiString.RAggregate, Statistics.AggregateAttributes, 1);

        if (Statistics.LinkedAttributes > 0)
            WriteStat(DexiString.RLinked, Statistics.LinkedAttributes, 1);

        WriteStat(DexiString.RScales, Statistics.Scales, 0);

        if (Statistics.DiscrScales > 0)
            WriteStat(DexiString.RDiscrete, Statistics.DiscrScales, 1);

        if (Statistics.ContScales > 0)
            WriteStat(DexiString.RContinuous, Statistics.ContScales, 1);

        if (Statistics.UndefScales > 0)
            WriteStat(DexiString.RUndefined, Statistics.UndefScales, 1);

        WriteStat(DexiString.RFunctions, Statistics.Functions, 0);

        // Rule statistics sit below the tabular count: the average size goes at level 2, with its
        // Min and Max at level 3.
        if (Statistics.TabularFunctions > 0)
        {
            WriteStat(DexiString.RTabular, Statistics.TabularFunctions, 1);

            WriteFloatStat(DexiString.RAverageSize,
                    Statistics.Rules, 2);

            WriteStat(DexiString.RMin, Statistics.MinRules, 3);

            WriteStat(DexiString.RMax,
                    Statistics.MaxRules, 3);

        } // if

        if (Statistics.DiscretizeFunctions > 0)
            WriteStat(DexiString.RDiscretize,
                    Statistics.DiscretizeFunctions, 1);

        if (Statistics.UndefFunctions > 0)
            WriteStat(DexiString.RUndefined,
                    Statistics.UndefFunctions, 1);

        WriteStat(DexiString.RAlternatives, Statistics.Alternatives, 0);
    }

} // class StatisticsReportHelper
