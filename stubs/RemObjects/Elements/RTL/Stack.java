// Small replacement for the unavailable RemObjects Elements runtime: changing helpers over a java.util.Stack.
package RemObjects.Elements.RTL;

public class Stack
{
  public static <T> void Clear__$mapped(java.util.Stack<T> aStack)
  {
    aStack.clear();
  }

  public static <T> T Pop__$mapped(java.util.Stack<T> aStack)
  {
    return aStack.pop();
  }

  public static <T> void Push__$mapped__(java.util.Stack<T> aStack, T aItem)
  {
    aStack.push(aItem);
  }
}
