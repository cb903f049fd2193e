package TorvaRa;

/**
 * Closed integer interval Low..High; the bounds are stored as given (NormIntInt puts them in order).
 */
public class IntInterval implements Cloneable
{
  public int Low;
  public int High;

  public IntInterval()
  {
  }

  public IntInterval(int aLow, int aHigh)
  {
    Low = aLow;
    High = aHigh;
  }

  @Override
  public Object clone()
  {
    return new IntInterval(Low, High);
  }
}
