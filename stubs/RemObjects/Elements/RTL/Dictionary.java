// Small replacement for the unavailable RemObjects Elements runtime: changing helpers over a HashMap.
package RemObjects.Elements.RTL;

import java.util.HashMap;

public class Dictionary
{
  public static <K, V> void Remove__$mapped__(HashMap<K, V> aMap, K aKey)
  {
    aMap.remove(aKey);
  }

  public static <K, V> void RemoveAll__$mapped(HashMap<K, V> aMap)
  {
    aMap.clear();
  }
}
