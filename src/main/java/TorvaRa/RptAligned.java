/*
 * Keeps two RptAligns pairs, internal and external, each holding a horizontal and a vertical
 * alignment int; the default constructor starts both at First/First. The copy constructor
 * duplicates both pairs through Copy, so the new object does not share them with the source. The
 * per-axis getters and setters read and write fields of whichever pair is current, so a pair
 * handed to setIntAlign or setExtAlign stays shared with the caller, and later per-axis writes
 * change that same object.
 */
package TorvaRa;

public class RptAligned {
    
    RptAligns fIntAlign;
    RptAligns fExtAlign;
    
    public RptAligned() {
        fIntAlign = new RptAligns(RptAlign.First,RptAlign.First);
        fExtAlign = new RptAligns(RptAlign.First,RptAlign.First);
    }
    
    public RptAligned(RptAligned aAligned) {
        fIntAlign = aAligned.getIntAlign().Copy();
        fExtAlign = aAligned.getExtAlign().Copy();
    }

    public RptAligns getIntAlign() {
        return fIntAlign;
    }

    /**
     * Null is rejected so that the per-axis accessors, which dereference the pair without checks,
     * always find a pair here.
     */
    public void setIntAlign(RptAligns value) {
        if (value != null) {
            fIntAlign = value;
        } else {
            throw new IllegalArgumentException("value");
        }
    }

    public RptAligns getExtAlign() {
        return fExtAlign;
    }

    public void setExtAlign(RptAligns value) {
        if (value != null) {
            fExtAlign = value;
        } else {
            throw new IllegalArgumentException("value");
        }
    }
    
    public int getHIntAlign() {
        return fIntAlign.Horizontal;
    }

    public void setHIntAlign(int value) {
        fIntAlign.Horizontal = value;
    }

    public int getVIntAlign() {
        return fIntAlign.Vertical;
    }

    public void setVIntAlign(int value) {
        fIntAlign.Vertical = value;
    }

    public int getHExtAlign() {
        return fExtAlign.Horizontal;
    }

    public void setHExtAlign(int value) {
        fExtAlign.Horizontal = value;
    }

    public int getVExtAlign() {
        return fExtAlign.Vertical;
    }

    public void setVExtAlign(int value) {
        fExtAlign.Vertical = value;
    }
    
}
