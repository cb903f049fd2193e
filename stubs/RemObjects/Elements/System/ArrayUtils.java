// Small replacement for the unavailable RemObjects Elements runtime: arrays seen as iterables.
package RemObjects.Elements.System;

import java.util.ArrayList;
import java.util.Arrays;

public class ArrayUtils
{
  public static <T> Iterable<T> asIterable(T[] aArray)
  {
    return Arrays.asList(aArray);
  }

  public static Iterable<Character> asIterable(char[] aArray)
  {
    ArrayList<Character> Result = new ArrayList<>();
    for (char lChar : aArray)
      Result.add(lChar);
    return Result;
  }
}
