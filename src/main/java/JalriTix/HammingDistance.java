package JalriTix;

import TorvaRa.IntDistance;
import TorvaRa.Utils;

/**
 * Distance used by MakeGraph when no other metric is supplied.
 */
final class HammingDistance implements IntDistance
{

  public HammingDistance()
  {

  }

  public final int Invoke(int[] aInts1, int[] aInts2)
  {
    return Utils.HammingDistance(aInts1, aInts2);
  }

  /**
   * Any two instances compare equal, with the same hash code, since the class holds no state.
   */
  @Override
  public boolean equals(Object obj)
  {
    return obj instanceof HammingDistance;
  }

  @Override
  public int hashCode()
  {
    return HammingDistance.class.hashCode();
  }

}
