package TorvaRa;

/**
 * Value distribution over value indices: Distr[i] is the membership of index Base + i; every index
 * outside Base..Base + Distr.length - 1 has membership 0. A new Distribution is empty.
 */
public class Distribution implements Cloneable
{
  public int Base;
  public double[] Distr;

  public Distribution()
  {
    Distr = new double[0];
  }

  public Distribution(int aBase, double[] aDistr)
  {
    Base = aBase;
    Distr = aDistr;
  }

  /**
   * Copies the membership array, so the clone and the original can be changed independently.
   */
  @Override
  public Object clone()
  {
    return new Distribution(Base, Distr == null ? new double[0] : Distr.clone());
  }
}
