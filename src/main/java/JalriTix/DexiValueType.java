package JalriTix;

/**
 * Integer codes for value kinds, from None at 0 to FltInterval at 7.
 */
public final class DexiValueType {

  public static final int None = 0;
  public static final int Undefined = 0 + 1;
  public static final int IntSingle = 0 + 2;
  public static final int IntInterval = 0 + 3;
  public static final int IntSet = 0 + 4;
  public static final int Distribution = 0 + 5;
  public static final int FltSingle = 0 + 6;
  public static final int FltInterval = 0 + 7;

  int value;
}
