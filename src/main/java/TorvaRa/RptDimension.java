/*
 * Mutable distance paired with an int unit code. Zero is one shared instance with distance 0.0 and
 * unit 5, and other classes use it as their null default; because setDistance and setUnit mutate
 * in place, changing Zero changes it everywhere it is shared.
 */
package TorvaRa;

public class RptDimension {
    
    public static final RptDimension Zero = new RptDimension(0.0, 5);

    private double distance;
    private int unit;

    public RptDimension(double aDistance, int aUnit)
    {
        distance = aDistance;
        unit = aUnit;
    }

    public RptDimension Copy() {
        RptDimension Result = null;
        Result = new RptDimension(distance, unit);
        return Result;
    }

    @Override
    public String toString() {
        String Result = null;
        // Uses String.format with %f and %d; in a locale with a decimal point, 2.5 and unit 3 give
        // "2.500000 3".
        Result = String.format("%f %d", distance, unit);
        return Result;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double value) {
        distance = value;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int value) {
        unit = value;
    }
    
}
