/*
 * Record pairing a DexiAlternative with an int value, both readable and replaceable through
 * accessors. The copy constructor copies both fields, sharing the same alternative object rather
 * than duplicating it, and clone returns such a copy.
 */
package JalriTix;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

@RecordType
public final class PlusMinusAlternative implements Cloneable {

  DexiAlternative fAlternative;
  int fValue;
  public PlusMinusAlternative(DexiAlternative aAlternative, int aValue)
  {

    this.fAlternative = aAlternative;
    this.fValue = aValue;
  }

  public PlusMinusAlternative()
  {
		
  }

  /**
   * Passing null throws NullPointerException on the first field read.
   */
  public PlusMinusAlternative(PlusMinusAlternative value)
  {
    this.fAlternative = value.fAlternative;
    this.fValue = value.fValue;
  }

  public DexiAlternative getAlternative()
  {
    return this.fAlternative;
  }

  public void setAlternative(DexiAlternative value)
  {
    this.fAlternative = value;
  }

  public int getValue()
  {
    return this.fValue;
  }

  public void setValue(int value)
  {
    this.fValue = value;
  }

  @Override
  @ReadOnlyMethod
  public Object clone()
  {
    return new JalriTix.PlusMinusAlternative(this);
  }
}
