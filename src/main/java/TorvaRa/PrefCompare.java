/*
 * Four int constants, No through Greater (0 to 3), plus a package-private value field.
 */
package TorvaRa;

public final class PrefCompare {
        public static final int No = 0;
        public static final int Equal = 1;
        public static final int Lower = 2;
        public static final int Greater = 3;
        
        int value;
}
