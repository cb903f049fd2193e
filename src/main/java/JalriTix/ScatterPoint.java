/*
 * Point with X and Y values fixed at construction and a growing list of ScatterAlternative
 * entries. AddAlternative appends a new entry on each call, duplicates included, and
 * getAlternatives returns the list itself.
 */
package JalriTix;

import java.util.ArrayList;

public class ScatterPoint
{

  double fValueX;
  double fValueY;
  ArrayList<ScatterAlternative> fAlternatives;
  public ScatterPoint(double aValueX, double aValueY)
  {

    this.fValueX = aValueX;
    this.fValueY = aValueY;
    this.fAlternatives = new ArrayList<ScatterAlternative>();
  }

  public void AddAlternative(int aAlt, int aPoint)
  {

    this.fAlternatives.add(new ScatterAlternative(aAlt,aPoint));
  }

  public double getValueX()
  {

    return this.fValueX;
  }

  public double getValueY()
  {

    return this.fValueY;
  }

  public ArrayList<ScatterAlternative> getAlternatives()
  {

    return this.fAlternatives;
  }

}
