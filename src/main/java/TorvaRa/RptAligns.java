/*
 * Mutable pair of alignment ints indexed by direction: getAlignment and setAlignment pick
 * Horizontal when the direction equals RptDirection.Horizontal and Vertical for any other value.
 */
package TorvaRa;

public class RptAligns {

    public int Horizontal;
    public int Vertical;

    public int getAlignment(int aDirection) {
        // The initial Fill is overwritten at once; any direction other than Horizontal (0), such
        // as 1 or 7, reads Vertical.
        int Result = RptAlign.Fill;
        Result = (aDirection == RptDirection.Horizontal ? Horizontal : Vertical);
        return Result;
    }
    
    public void setAlignment(int aDirection, int aAlign) {
        if (aDirection == RptDirection.Horizontal) {
        Horizontal = aAlign;}
        else
        { Vertical = aAlign;}
    }

    public RptAligns(int aHorizontal, int aVertical) {
        Horizontal = aHorizontal;
        Vertical = aVertical;
    }
    
    @Override
    public String toString() {
        String Result = null;
        // Formats as "H, V"; for example, Horizontal 1 and Vertical 3 give "1, 3".
        Result = (Integer.valueOf(Horizontal).toString() + ", " + Integer.valueOf(Vertical).toString());
        return Result;
    }

    /**
     * Returns a new pair with the same two ints, so later edits to either pair do not affect the
     * other.
     */
    public RptAligns Copy() {
        RptAligns Result = null;
        Result = new RptAligns(Horizontal, Vertical);
        return Result;
    }

}
