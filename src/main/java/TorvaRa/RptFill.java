/*
 * Stretchable element along one direction with a non-negative strength. The constructor sets both
 * the internal and the external alignment on its own axis to Fill and leaves the other axis at the
 * inherited First; setDirection later changes the direction field but not those alignments.
 */
package TorvaRa;

public class RptFill extends RptElement {

    int fDirection;
    int fStrength;

    @Override
    public int getDirection() {
        int Result = RptDirection.Horizontal;
        Result = fDirection;
        return Result;
    }

    @Override
    public void setDirection(int aDirection) {
        fDirection = aDirection;
    }


    public RptFill(int aDirection, int aStrength)
    {
        super();
        // A negative strength is rejected with AssertionError; zero is allowed.
        if (aStrength < 0) throw new AssertionError("(aStrength >= 0)");
        fDirection = aDirection;
        fStrength = aStrength;

        getExtAlign().setAlignment(fDirection, RptAlign.Fill);
        getIntAlign().setAlignment(fDirection, RptAlign.Fill);
    }

    public int getStrength() {
        return fStrength;
    }

    public void setStrength(int value) {
        fStrength = value;
    }

}
