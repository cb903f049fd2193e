package TorvaRa;

/**
 * Walks every int vector v with aLow[i] <= v[i] <= aHigh[i], in lexicographic order: the last
 * position changes fastest. Two positions 0..2 and 0..1 give (0,0), (0,1), (1,0), ..., (2,1).
 * The first vector (all lows) is set on construction and by First.
 */
public class Vectors {
    int[] fLow;
    int[] fHigh;
    int[] fVector;

    public Vectors(int[] aLow, int[] aHigh) {
        fLow = aLow;
        fHigh = aHigh;
        First();
    }

    public void First() {
        fVector = fLow.clone();
    }

    /**
     * Advances to the next vector; false (and the vector left at its last value) after the last.
     */
    public boolean Next() {
        boolean Result = false;
        for (int i = fVector.length - 1; i >= 0 && !Result; i--) {
            if (fVector[i] < fHigh[i]) {
                fVector[i]++;
                for (int j = i + 1; j < fVector.length; j++) {
                    fVector[j] = fLow[j];
                }
                Result = true;
            }
        }
        return Result;
    }

    /**
     * The current vector itself (not a copy); Next changes it in place.
     */
    public int[] getVector() {
        return fVector;
    }
}
