/*
 * Integer constants naming the kinds of value, from None (0) to FltInterval (7), kept as plain
 * ints.
 */
package JalriTix;

public final class DexiValueType {

  public static final int None = 0;
  public static final int Undefined = 1;
  public static final int IntSingle = 2;
  public static final int IntInterval = 3;
  public static final int IntSet = 4;
  public static final int Distribution = 5;
  public static final int FltSingle = 6;
  public static final int FltInterval = 7;

  int value;
}
