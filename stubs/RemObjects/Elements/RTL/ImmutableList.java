// Small replacement for the unavailable RemObjects Elements runtime: reading helpers over an ArrayList.
package RemObjects.Elements.RTL;

import java.util.ArrayList;

public class ImmutableList
{
  public static <T> T getItem__$mapped__(ArrayList<T> aList, int aIndex)
  {
    return aList.get(aIndex);
  }

  public static <T> int IndexOf__$mapped__(ArrayList<T> aList, T aItem)
  {
    return aList.indexOf(aItem);
  }
}
