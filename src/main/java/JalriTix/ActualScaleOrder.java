/*
 * Integer codes 0 to 3 for a scale's order, plus an instance value field.
 */
package JalriTix;

public final class ActualScaleOrder {
    public static final int None = 0;
    public static final int Constant = 1;
    public static final int Ascending = 2;
    public static final int Descending = 3;

    int value__;
}
