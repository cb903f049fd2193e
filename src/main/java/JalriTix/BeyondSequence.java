/*
 * Integer codes 0 to 3, named Stay, Cycle, NilValue and Undefined, plus an instance value field.
 */
package JalriTix;

public final class BeyondSequence {
    public static final int Stay = 0;
    public static final int Cycle = 1;
    public static final int NilValue = 2;
    public static final int Undefined = 3;

    int value__;
}
