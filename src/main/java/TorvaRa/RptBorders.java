/*
 * Holds four RptDimension values, one per side, and the constructor replaces null with the shared
 * RptDimension.Zero. Copy builds a new RptBorders over the same four dimension objects rather than
 * copying them, so mutating a dimension through setDistance or setUnit shows in both. The setters
 * store their argument as given, without the constructor's null substitution.
 */
package TorvaRa;

public class RptBorders {
    
    RptDimension fLeft;
    RptDimension fRight;
    RptDimension fTop;
    RptDimension fBottom;
    
    public RptBorders(RptDimension aLeft, RptDimension aRight, RptDimension aTop, RptDimension aBottom) {
        // Null sides fall back to the shared Zero instance, so every side is non-null right after
        // construction.
        fLeft = aLeft; if(fLeft == null) fLeft = RptDimension.Zero;
        fRight = aRight; if(fRight == null) fRight = RptDimension.Zero;
        fTop = aTop; if(fTop == null) fTop = RptDimension.Zero;
        fBottom = aBottom; if(fBottom == null) fBottom = RptDimension.Zero;
    }
    
    public RptBorders Copy() {
        RptBorders Result = null;
        Result = new RptBorders(fLeft, fRight, fTop, fBottom);
        return Result;
    }

    @Override
    public String toString() {
        String Result = null;
        // Joins the sides in the order left, right, top, bottom, separated by ", ", each rendered
        // by RptDimension.toString.
        Result = (((((((fLeft.toString() + ", ") + fRight.toString()) + ", ") + fTop.toString()) + ", ") + fBottom.toString()));
        return Result;
    }

    public RptDimension getLeft() {
        return fLeft;
    }

    public void setLeft(RptDimension value) {
        fLeft = value;
    }

    public RptDimension getRight() {
        return fRight;
    }

    public void setRight(RptDimension value) {
        fRight = value;
    }

    public RptDimension getTop() {
        return fTop;
    }

    public void setTop(RptDimension value) {
        fTop = value;
    }

    public RptDimension getBottom() {
        return fBottom;
    }

    public void setBottom(RptDimension value) {
        fBottom = value;
    }


}//class
