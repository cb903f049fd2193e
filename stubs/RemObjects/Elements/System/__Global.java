// Small replacement for the unavailable RemObjects Elements runtime: global string operators.
package RemObjects.Elements.System;

public class __Global
{
  /** Concatenation in which null counts as "". */
  public static String op_Addition(String aLeft, String aRight)
  {
    return RemObjects.Elements.RTL.String.op_Addition(aLeft, aRight);
  }

  /** True when aStr is the one-character string aChar. */
  public static boolean op_Equality(String aStr, char aChar)
  {
    return RemObjects.Elements.RTL.String.op_Equality(aStr, aChar);
  }
}
