/*
 * Record holding a rule as a char array with Low, High, Entered and Defined fields; the rule
 * string is converted to chars on set and rebuilt as a new string on get. The copy constructor
 * behind clone shares the same Rule array with its source.
 */
package JalriTix;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

@RecordType
public final class RuleParseRec implements Cloneable {

  char[] Rule;
  int Low;
  int High;
  boolean Entered;
  boolean Defined;
  public void SetRuleStr(String aStr)
  {

    this.Rule = RemObjects.Elements.RTL.String.ToCharArray__$mapped(aStr);
  }

  public String getRuleString()
  {
    return RemObjects.Elements.RTL.String.$New(this.Rule);
  }

  public void setRuleString(String value)
  {
    this.SetRuleStr(value);
  }

  public RuleParseRec()
  {
		
  }

  public RuleParseRec(RuleParseRec value)
  {
    this.Rule = value.Rule;
    this.Low = value.Low;
    this.High = value.High;
    this.Entered = value.Entered;
    this.Defined = value.Defined;
  }

  @Override
  @ReadOnlyMethod
  public Object clone()
  {
    return new JalriTix.RuleParseRec(this);
  }
}
