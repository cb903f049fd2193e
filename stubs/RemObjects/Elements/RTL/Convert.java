// Small replacement for the unavailable RemObjects Elements runtime: text to number conversion.
package RemObjects.Elements.RTL;

public class Convert
{
  /** Returns the integer written in aStr, or null when aStr is not an integer. */
  public static Integer TryToInt32(java.lang.String aStr)
  {
    Integer Result;
    try {
      Result = Integer.valueOf(aStr);
    }
    catch (NumberFormatException e) {
      Result = null;
    }
    return Result;
  }
}
