package TorvaRa;

/**
 * A titled part of a report, numbered among the sections of its group; aPageBreak 0 means no page
 * break before it.
 */
public class RptSection extends RptGroup {

    int fPageBreak;
    int fNumber;

    public RptSection(String aTitle, int aPageBreak, int aNumber)
    {
        super(RptDirection.Vertical, null);
        setTitle(aTitle);
        fPageBreak = aPageBreak;
        fNumber = aNumber;
    }

    public int getPageBreak() {
        return fPageBreak;
    }

    public int getNumber() {
        return fNumber;
    }
}
