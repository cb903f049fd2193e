// Small replacement for the unavailable RemObjects Elements runtime: creating and changing helpers over an ArrayList.
package RemObjects.Elements.RTL;

import java.util.ArrayList;

public class List
{
  /** Returns a new list holding the items of aItems in order. */
  public static <T> ArrayList<T> $New(Iterable<T> aItems)
  {
    ArrayList<T> Result = new ArrayList<>();
    for (T lItem : aItems)
      Result.add(lItem);
    return Result;
  }

  public static <T> ArrayList<T> $New__withCapacity(int aCapacity)
  {
    return new ArrayList<>(aCapacity);
  }

  public static <T> T getItem__$mapped__(ArrayList<T> aList, int aIndex)
  {
    return aList.get(aIndex);
  }

  public static <T> void setItem__$mapped____(ArrayList<T> aList, int aIndex, T aItem)
  {
    aList.set(aIndex, aItem);
  }
}
