package TorvaRa;

/**
 * A float class value split into the class index Int and the offset Off from it (value = Int + Off).
 */
public class IntOffset implements Cloneable
{
  public int Int;
  public double Off;

  public IntOffset()
  {
  }

  public IntOffset(int aInt, double aOff)
  {
    Int = aInt;
    Off = aOff;
  }

  @Override
  public Object clone()
  {
    return new IntOffset(Int, Off);
  }
}
