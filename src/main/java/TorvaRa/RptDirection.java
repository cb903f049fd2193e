/*
 * Int constants Horizontal (0) and Vertical (1), plus a package-private value field.
 */
package TorvaRa;

public final class RptDirection {
        public static  final int Horizontal = 0;
        public static final int Vertical = 1;

        int value;
}
