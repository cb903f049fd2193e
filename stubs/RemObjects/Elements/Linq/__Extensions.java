// Small replacement for the unavailable RemObjects Elements runtime: query helpers over iterables.
package RemObjects.Elements.Linq;

import java.util.ArrayList;
import java.util.Objects;

public class __Extensions
{
  public static <T> boolean Contains(Iterable<T> aItems, T aItem)
  {
    for (T lItem : aItems)
      if (Objects.equals(lItem, aItem))
        return true;
    return false;
  }

  public static <T> ArrayList<T> ToList(Iterable<T> aItems)
  {
    ArrayList<T> Result = new ArrayList<>();
    for (T lItem : aItems)
      Result.add(lItem);
    return Result;
  }
}
