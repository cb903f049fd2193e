// Small replacement for the unavailable RemObjects Elements runtime: reading helpers over a java.util.Stack.
package RemObjects.Elements.RTL;

public class ImmutableStack
{
  public static <T> int getCount__$mapped(java.util.Stack<T> aStack)
  {
    return aStack.size();
  }

  public static <T> T Peek__$mapped(java.util.Stack<T> aStack)
  {
    return aStack.peek();
  }
}
