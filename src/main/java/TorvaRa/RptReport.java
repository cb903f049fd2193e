package TorvaRa;

/**
 * A report document: its sections one below the other.
 */
public class RptReport extends RptGroup {

    public RptReport(String aTitle)
    {
        super(RptDirection.Vertical, null);
        setTitle(aTitle);
    }

    /**
     * The page break of the next section: none for the first one, a page break (1) before each
     * one after it.
     */
    public int getSectionBreak()
    {
        int Result = 0;
        Result = (getCount() == 0) ? 0 : 1;
        return Result;
    }
}
