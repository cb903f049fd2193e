/*
 * Closing marker of a formatting span. Construction requires the begin marker and registers itself
 * on it through setEndFormat, so each end links to the other.
 */
package TorvaRa;

public class RptEndFormat extends RptElement {
    
    RptBeginFormat fBegin;
    
    public RptEndFormat(RptBeginFormat aBegin){
        super();
        if (aBegin == null) throw new IllegalArgumentException("aBegin");
        fBegin = aBegin;
        fBegin.setEndFormat(this);
    }
    
    public RptBeginFormat getBeginFormat() {
        return fBegin;
    }
}
