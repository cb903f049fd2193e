// Small replacement for the unavailable RemObjects Elements runtime: an argument outside its allowed range.
package RemObjects.Elements.RTL;

public class ArgumentOutOfRangeException extends RuntimeException
{
  public ArgumentOutOfRangeException(java.lang.String aFormat, Object[] aArgs)
  {
    super(String.Format(aFormat, aArgs));
  }
}
