/*
 * Horizontal and vertical RptDimension pair, addressed by direction through getDimension and
 * setDimension, where Horizontal (0) selects fHorizontal and any other int selects fVertical. The
 * constructor swaps null for the shared RptDimension.Zero; the setters do not. Copy creates a new
 * pair holding the same two dimension objects, so edits to an RptDimension made through either
 * pair are visible in both.
 */
package TorvaRa;

public class RptDimensions {
    
    RptDimension fHorizontal;
    RptDimension fVertical;
    
    public RptDimension getDimension(int aDirection)
    {
        RptDimension Result = null;
        Result = (aDirection == RptDirection.Horizontal ? fHorizontal : fVertical);
        return Result;
    }

    public void setDimension(int aDirection, RptDimension aDimension)
    {
        if (aDirection == RptDirection.Horizontal)
            {fHorizontal = aDimension;}
            else
            {fVertical = aDimension;}
    }

    public RptDimensions(RptDimension aHorizontal, RptDimension aVertical)
    {
        super();
            fHorizontal = aHorizontal;
            if (fHorizontal == null) fHorizontal = RptDimension.Zero;
            fVertical = aVertical;
            if (fVertical == null) fVertical = RptDimension.Zero;
    }

    public RptDimensions Copy() {
        RptDimensions Result = null;
        Result = new RptDimensions(fHorizontal, fVertical);
        return Result;
    }
    
    @Override
    public String toString() {
        String Result = null;
        // Goes through the getters and gives "h, v", each part taken from that dimension's
        // toString.
        Result = (getHorizontal().toString() + ", " + getVertical().toString());
        return Result;
    }    

    public RptDimension getHorizontal() {
        return fHorizontal;
    }

    public void setHorizontal(RptDimension value) {
        fHorizontal = value;
    }

    public RptDimension getVertical() {
        return fVertical;
    }

    public void setVertical(RptDimension value) {
        fVertical = value;
    }
    
    
}
