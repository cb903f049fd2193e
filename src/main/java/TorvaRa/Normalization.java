/*
 * Holds five int constants, 0 through 4, naming normalization kinds, plus a package-private value
 * field.
 */
package TorvaRa;

public final class Normalization {
    
    public static final int normNone = 0;
    public static final int normOrd = 1;
    public static final int normSet = 2;
    public static final int normProb = 3;
    public static final int normFuzzy = 4;
    
    int value;
}
