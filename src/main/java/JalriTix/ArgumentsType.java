/*
 * Integer codes 0 to 3 that class arguments as none, mixed, discrete or continuous.
 */
package JalriTix;

public final class ArgumentsType {
    public static final int None = 0;
    public static final int Mixed = 1;
    public static final int Discrete = 2;
    public static final int Continuous = 3;

    int value__;
}
