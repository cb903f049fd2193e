// Small replacement for the unavailable RemObjects Elements runtime: object helpers.
package RemObjects.Elements.RTL;

public class __Extensions
{
  /** Text of aObject, or null when aObject is null. */
  public static java.lang.String ToString(Object aObject)
  {
    return aObject != null ? aObject.toString() : null;
  }
}
