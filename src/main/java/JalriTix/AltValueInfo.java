/*
 * Holds an alternative's value as three parallel arrays of equal length, giving each entry an
 * index, a numeric value and a membership. One constructor wraps a single number with full
 * membership. The other scans the first aCount indices of a distribution twice: the first pass
 * counts the entries with positive membership, and the second fills arrays of exactly that size.
 */
package JalriTix;

import TorvaRa.Distribution;
import TorvaRa.Utils;
import TorvaRa.Values;

public class AltValueInfo {
    public int[] Indices;
    public double[] Values_2;
    public double[] Memberships;

    /**
     * Single entry: index 0, the given number and membership 1.0.
     */
    public AltValueInfo(double aFloat) {
        Indices = Utils.NewIntArray(1, 0);
        Values_2 = Utils.NewFltArray(1, aFloat);
        Memberships = Utils.NewFltArray(1, 1.0D);
    }

    // Keeps only the indices with a positive membership in the distribution
    public AltValueInfo(Distribution aDistr, int aCount) {
        int lCount = 0;
        double lMem;
        int lLast = aCount - 1;
        int lIdx = 0;
        if (lIdx <= lLast) {
            int lEnd = lLast + 1;
            do {
                Distribution lDistr = aDistr;
                if (lDistr != null) {
                    // Each read works on a clone of the distribution, so aDistr itself is never
                    // handed to GetDistribution; a null distribution is passed as is.
                    lDistr = (Distribution) lDistr.clone();
                }
                lMem = Values.GetDistribution(lDistr, lIdx);
                if (!(lMem <= 0.0D)) {
                    ++lCount;
                }
            } while (++lIdx != lEnd);
        }
        // Sized by the first pass, so a distribution with no positive membership gives three empty
        // arrays and a count of 0.
        Indices = new int[lCount];
        Values_2 = new double[lCount];
        Memberships = new double[lCount];
        int lOutIdx = 0;
        lLast = aCount - 1;
        int lIdx1 = 0;
        if (lIdx1 <= lLast) {
            int lEnd = lLast + 1;
            do {
                Distribution lDistr = aDistr;
                if (lDistr != null) {
                    lDistr = (Distribution) lDistr.clone();
                }
                lMem = Values.GetDistribution(lDistr, lIdx1);
                if (!(lMem <= 0.0D)) {
                    Indices[lOutIdx] = lIdx1;
                    // An entry's value is its own index as a double, so index 2 gives 2.0.
                    Values_2[lOutIdx] = (double) lIdx1;
                    Memberships[lOutIdx++] = lMem;
                }
            } while (++lIdx1 != lEnd);
        }
    }

    public int getCount() {
        int Result = 0;
        Result = this.Indices != null ? this.Indices.length : 0;
        return Result;
    }
}
