// Small replacement for the unavailable RemObjects Elements runtime: a wrapped java.util.Locale.
package RemObjects.Elements.RTL;

import java.text.DecimalFormatSymbols;

public class Locale
{
  final java.util.Locale fLocale;

  Locale(java.util.Locale aLocale)
  {
    fLocale = aLocale;
  }

  public static Locale getCurrent()
  {
    return new Locale(java.util.Locale.getDefault());
  }

  /** The culture-neutral locale, with '.' as decimal separator. */
  public static Locale getInvariant()
  {
    return new Locale(java.util.Locale.ROOT);
  }

  public DecimalFormatSymbols getNumberFormat()
  {
    return DecimalFormatSymbols.getInstance(fLocale);
  }

  public static java.util.Locale op_Implicit(Locale aLocale)
  {
    return aLocale.fLocale;
  }
}
