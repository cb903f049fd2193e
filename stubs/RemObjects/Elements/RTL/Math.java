// Small replacement for the unavailable RemObjects Elements runtime: integer math.
package RemObjects.Elements.RTL;

public class Math
{
  public static int Abs(int aValue)
  {
    return java.lang.Math.abs(aValue);
  }
}
