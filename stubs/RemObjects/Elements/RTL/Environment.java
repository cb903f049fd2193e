// Small replacement for the unavailable RemObjects Elements runtime: facts about the running platform.
package RemObjects.Elements.RTL;

public class Environment
{
  public static java.lang.String getLineBreak()
  {
    return System.lineSeparator();
  }
}
