/*
 * Opening marker of a liner span that holds a line count; its vertical internal alignment is set
 * to Last, and RptEndLiner links itself back through setEndLiner.
 */
package TorvaRa;

public class RptBeginLiner extends RptElement {

    int fLines;
    RptEndLiner fEnd;

    public RptBeginLiner(int aLines)
    {
        super();
        fLines = aLines;
        setVIntAlign (RptAlign.Last);
        fEnd = null;
    }

    public RptEndLiner getEndLiner() {
        return fEnd;
    }

    public void setEndLiner(RptEndLiner value) {
        fEnd = value;
    }

    public int getLines() {
        return fLines;
    }

    public void setLines(int value) {
        fLines = value;
    }
}
