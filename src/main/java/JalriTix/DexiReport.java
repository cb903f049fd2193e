package JalriTix;

import TorvaRa.RptCell;
import TorvaRa.RptFormatSettings;
import TorvaRa.RptReport;
import TorvaRa.RptTree;

import java.util.HashMap;

/**
 * Base of the reports: MakeReport writes the report on the model its parameters name into the
 * report document (getReport()), with the texts formatted as its format says.
 */
public abstract class DexiReport
{
    protected DexiReportParameters fParameters;
    protected DexiReportFormat fFormat;
    protected RptReport fReport;
    protected DexiScaleStrings fScaleStrings;
    // The tree element written for each attribute, so that the rows of its inputs hang from it.
    protected HashMap<DexiAttribute, RptTree> fParents = new HashMap<DexiAttribute, RptTree>();

    public DexiReport(DexiReportParameters aParameters, DexiReportFormat aFormat)
    {
        this(DexiString.RReport, aParameters, aFormat);
    }

    /**
     * A null format gives the default one.
     */
    public DexiReport(String aTitle, DexiReportParameters aParameters, DexiReportFormat aFormat)
    {
        fParameters = aParameters;
        fFormat = new DexiReportFormat(aFormat, getModel());
        fReport = new RptReport(aTitle);
    }

    public abstract String getReportType();

    /**
     * Writes the report; with aClear the document is emptied first, otherwise the report is added
     * after what it holds.
     */
    public abstract void MakeReport(boolean aClear) throws Throwable;

    public DexiReportParameters getParameters()
    {
        return fParameters;
    }

    public DexiModel getModel()
    {
        return (fParameters == null) ? null : fParameters.getModel();
    }

    public RptReport getReport()
    {
        return fReport;
    }

    public RptFormatSettings getFormatSection()
    {
        return fFormat.getFormatSection();
    }

    public RptFormatSettings getFormatTableHead()
    {
        return fFormat.getFormatTableHead();
    }

    public void BeginReport(boolean aClear)
    {
        if (aClear)
            fReport.Clear();
        fScaleStrings = new DexiScaleStrings(false, 2, fParameters.getFltDecimals());
        ClearParents();
    }

    public void ClearParents()
    {
        fParents.clear();
    }

    /**
     * The format of an attribute's name: linked, basic or aggregate.
     */
    public RptFormatSettings AttFormat(DexiAttribute aAtt)
    {
        RptFormatSettings Result = null;
        if (aAtt.getIsLinked())
            Result = fFormat.getFormatAttLink();
        else if (aAtt.getIsBasic())
            Result = fFormat.getFormatAttBasic();
        else
            Result = fFormat.getFormatAttAggregate();
        return Result;
    }

    /**
     * Writes an attribute's name into aCell: after its tree part (indent and the link to its
     * parent's row) when aTree, in the attribute's format when aFormat.
     */
    public void WrTreeAttribute(RptCell aCell, DexiAttribute aAtt, boolean aTree, boolean aFormat)
    {
        if (aTree)
            fParents.put(aAtt, aCell.Tree(aAtt.TreeIndent(), fParents.get(aAtt.getParent()), aAtt.getIsAggregate()));
        if (aFormat)
            aCell.Wr(aAtt.getName(), AttFormat(aAtt));
        else
            aCell.Wr(aAtt.getName());
    }

    /**
     * The attributes a report starts from: aRoot alone, or the model's top attributes when aRoot
     * is null.
     */
    public DexiList<DexiAttribute> Rooted(DexiAttribute aRoot)
    {
        DexiList<DexiAttribute> Result = new DexiList<DexiAttribute>();
        if (aRoot != null)
            Result.add(aRoot);
        else
            for (int i = 0; i < getModel().getRoot().getInpCount(); i++)
                Result.add(getModel().getRoot().getInputs(i));
        return Result;
    }
}
