/*
 * Mutable pair of two int values, named Here and Below, set by the constructor and changeable
 * through setters.
 */
package JalriTix;

public class DeepComparison {
    int fHere;
    int fBelow;

    public DeepComparison(int aHere, int aBelow) {
        this.fHere = aHere;
        this.fBelow = aBelow;
    }

    public int getHere() {
        return this.fHere;
    }

    public void setHere(int value) {
        this.fHere = value;
    }

    public int getBelow() {
        return this.fBelow;
    }

    public void setBelow(int value) {
        this.fBelow = value;
    }
}
