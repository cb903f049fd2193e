// Small replacement for the unavailable RemObjects Elements runtime: reading helpers over a HashMap.
package RemObjects.Elements.RTL;

import java.util.ArrayList;
import java.util.HashMap;

public class ImmutableDictionary
{
  public static <K, V> boolean ContainsKey__$mapped__(HashMap<K, V> aMap, K aKey)
  {
    return aMap.containsKey(aKey);
  }

  public static <K, V> int getCount__$mapped(HashMap<K, V> aMap)
  {
    return aMap.size();
  }

  /** Returns a new list of the map's keys. */
  public static <K, V> ArrayList<K> getKeys__$mapped(HashMap<K, V> aMap)
  {
    return new ArrayList<>(aMap.keySet());
  }
}
