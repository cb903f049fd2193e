// Small replacement for the unavailable RemObjects Elements runtime: a function from T to R.
package RemObjects.Elements.Linq;

public interface Selector<T, R>
{
  R Invoke(T aItem);
}
