/*
 * Pairs an alternative number with a point index, both set at construction and exposed only
 * through getters.
 */
package JalriTix;

public class ScatterAlternative
{

  int fAlternative;
  int fPointIndex;
  public ScatterAlternative(int aAlt, int aPoint)
  {

    this.fAlternative = aAlt;
    this.fPointIndex = aPoint;
  }

  public int getAlternative()
  {

    return this.fAlternative;
  }

  public int getPointIndex()
  {

    return this.fPointIndex;
  }

}
