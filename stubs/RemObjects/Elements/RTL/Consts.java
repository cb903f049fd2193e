// Small replacement for the unavailable RemObjects Elements runtime: special double values.
package RemObjects.Elements.RTL;

public class Consts
{
  /** The lowest (most negative) finite double, a start value for maximum searches. */
  public static double getMinDouble()
  {
    return -Double.MAX_VALUE;
  }

  public static double getNaN()
  {
    return Double.NaN;
  }

  public static double getNegativeInfinity()
  {
    return Double.NEGATIVE_INFINITY;
  }

  public static double getPositiveInfinity()
  {
    return Double.POSITIVE_INFINITY;
  }

  public static boolean IsInfinity(double aValue)
  {
    return Double.isInfinite(aValue);
  }

  public static boolean IsNaN(double aValue)
  {
    return Double.isNaN(aValue);
  }
}
