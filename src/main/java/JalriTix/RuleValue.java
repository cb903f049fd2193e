/*
 * Record of a Low and High pair with an Entered flag, copied field by field by its copy
 * constructor and by clone.
 */
package JalriTix;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

@RecordType
public final class RuleValue implements Cloneable {

  public int Low;
  public int High;
  public boolean Entered;
  /**
   * Equal only when Low, High and Entered all match; the method returns false at the first
   * mismatch, and a null argument throws NullPointerException.
   */
  public boolean EqualTo(JalriTix.RuleValue aRuleValue)
  {
    boolean result = false;
    if (!(this.Low == aRuleValue.Low))
      return result;
    result = false;
    if (!(this.High == aRuleValue.High))
      return result;
    result = this.Entered == aRuleValue.Entered;
    return result;
  }

  public RuleValue()
  {
		
  }

  public RuleValue(RuleValue value)
  {
    this.Low = value.Low;
    this.High = value.High;
    this.Entered = value.Entered;
  }

  @Override
  @ReadOnlyMethod
  public Object clone()
  {
    return new JalriTix.RuleValue(this);
  }
}
