package TorvaRa;

/**
 * Makes a readable axis for the range aMin..aMax: the tick spacing is the smallest of 1, 2, 2.5
 * and 5 times a power of ten that splits the range into at most 4 intervals, and the bounds are
 * widened to multiples of it. 0..1 gives 0..1 by 0.25; 0.3..4.7 gives 0..6 by 2. An empty range
 * (aMin = aMax) is widened by one tick on each side.
 */
public class ScaleMaker {
    static final double[] NiceSteps = {1.0, 2.0, 2.5, 5.0, 10.0};
    static final double Eps = 1.0E-9;

    double fNiceMin;
    double fNiceMax;
    double fTickSpacing;

    public ScaleMaker(double aMin, double aMax) {
        double lRange = aMax - aMin;
        if (lRange <= 0) {
            lRange = aMin == 0 ? 1.0 : Math.abs(aMin);
        }
        fTickSpacing = NiceStep(lRange / 4);
        fNiceMin = Math.floor(aMin / fTickSpacing + Eps) * fTickSpacing;
        fNiceMax = Math.ceil(aMax / fTickSpacing - Eps) * fTickSpacing;
        if (fNiceMax <= fNiceMin) {
            fNiceMin -= fTickSpacing;
            fNiceMax += fTickSpacing;
        }
    }

    static double NiceStep(double aStep) {
        double Result = 0.0;
        double lPower = Math.pow(10, Math.floor(Math.log10(aStep)));
        double lFraction = aStep / lPower;
        int i = 0;
        while (NiceSteps[i] < lFraction - Eps) {
            i++;
        }
        Result = NiceSteps[i] * lPower;
        return Result;
    }

    public double getNiceMin() {
        return fNiceMin;
    }

    public double getNiceMax() {
        return fNiceMax;
    }

    public double getTickSpacing() {
        return fTickSpacing;
    }
}
