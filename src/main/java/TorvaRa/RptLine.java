package TorvaRa;

/**
 * A line of elements laid out side by side; the height is in lines (1 a full line, 0.5 a half
 * line).
 */
public class RptLine extends RptHorizontalGroup {

    double fHeight;

    public RptLine(double aHeight)
    {
        super(null);
        fHeight = aHeight;
    }

    public double getHeight() {
        return fHeight;
    }
}
