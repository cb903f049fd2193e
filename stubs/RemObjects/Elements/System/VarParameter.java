// Small replacement for the unavailable RemObjects Elements runtime: a by-reference box.
package RemObjects.Elements.System;

/**
 * Holds a value that a called method may replace; the caller reads it back from Value.
 */
public class VarParameter
{
  public Object Value;

  public VarParameter(Object aValue)
  {
    Value = aValue;
  }
}
