/*
 * Keeps both bounds exactly as given, with no ordering check; clone copies them into a new
 * interval.
 */
package TorvaRa;

/**
 * Closed float interval Low..High.
 */
public class FltInterval implements Cloneable
{
  public double Low;
  public double High;

  /**
   * Both bounds start at 0.
   */
  public FltInterval()
  {
  }

  public FltInterval(double aLow, double aHigh)
  {
    Low = aLow;
    High = aHigh;
  }

  @Override
  public Object clone()
  {
    return new FltInterval(Low, High);
  }
}
