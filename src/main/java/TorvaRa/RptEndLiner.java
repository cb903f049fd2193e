/*
 * Closing marker of a liner span. It requires the begin marker, takes vertical internal alignment
 * Last like its begin, and links itself into that begin through setEndLiner.
 */
package TorvaRa;

public class RptEndLiner extends RptElement {
    
    RptBeginLiner fBegin;

    public RptEndLiner(RptBeginLiner aBegin)
    {
        super();
        if (aBegin == null) throw new IllegalArgumentException("aBegin");
        setVIntAlign(RptAlign.Last);
        fBegin = aBegin;
        fBegin.setEndLiner(this);
    }

    public RptBeginLiner getBeginLiner() {
        return fBegin;
    }
}
