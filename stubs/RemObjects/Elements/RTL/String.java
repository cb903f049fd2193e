// Small replacement for the unavailable RemObjects Elements runtime: static string helpers.
package RemObjects.Elements.RTL;

import java.util.ArrayList;

public class String
{
  /** The Unicode white-space characters. */
  public static char[] WhiteSpaceCharacters = {
      ' ', '\t', '\n', '\u000B', '\f', '\r', '\u0085', '\u00A0', '\u1680',
      '\u2000', '\u2001', '\u2002', '\u2003', '\u2004', '\u2005', '\u2006', '\u2007', '\u2008', '\u2009', '\u200A',
      '\u2028', '\u2029', '\u202F', '\u205F', '\u3000'};

  public static java.lang.String $New(char[] aChars)
  {
    return new java.lang.String(aChars);
  }

  /**
   * Replaces each placeholder {n} in aFormat by the text of aArgs[n] (null gives ""). {n:Dw} writes the
   * integer aArgs[n] with at least w digits, padded with leading zeros, e.g. {0:D2} of 5 gives "05".
   */
  public static java.lang.String Format(java.lang.String aFormat, Object[] aArgs)
  {
    StringBuilder Result = new StringBuilder();
    int lPos = 0;
    int lOpen;
    while ((lOpen = aFormat.indexOf('{', lPos)) >= 0) {
      int lClose = aFormat.indexOf('}', lOpen);
      Result.append(aFormat, lPos, lOpen);
      java.lang.String lSpec = aFormat.substring(lOpen + 1, lClose);
      int lColon = lSpec.indexOf(':');
      Object lArg = aArgs[Integer.parseInt(lColon < 0 ? lSpec : lSpec.substring(0, lColon))];
      if (lColon >= 0 && (lSpec.charAt(lColon + 1) == 'D' || lSpec.charAt(lColon + 1) == 'd')) {
        long lValue = ((Number) lArg).longValue();
        java.lang.String lDigits = Long.toString(java.lang.Math.abs(lValue));
        if (lValue < 0)
          Result.append('-');
        for (int i = lDigits.length(); i < Integer.parseInt(lSpec.substring(lColon + 2)); i++)
          Result.append('0');
        Result.append(lDigits);
      } else if (lArg != null)
        Result.append(lArg);
      lPos = lClose + 1;
    }
    Result.append(aFormat, lPos, aFormat.length());
    return Result.toString();
  }

  public static Iterable<Character> GetSequence__$mapped(java.lang.String aStr)
  {
    ArrayList<Character> Result = new ArrayList<>();
    for (char lChar : aStr.toCharArray())
      Result.add(lChar);
    return Result;
  }

  public static boolean IsNullOrEmpty(java.lang.String aStr)
  {
    return aStr == null || aStr.isEmpty();
  }

  public static boolean IsNullOrWhiteSpace(java.lang.String aStr)
  {
    return aStr == null || Trim__$mapped__(aStr, WhiteSpaceCharacters).isEmpty();
  }

  /** Concatenation in which null counts as "". */
  public static java.lang.String op_Addition(java.lang.String aLeft, java.lang.String aRight)
  {
    return (aLeft != null ? aLeft : "") + (aRight != null ? aRight : "");
  }

  /** True when aStr is the one-character string aChar. */
  public static boolean op_Equality(java.lang.String aStr, char aChar)
  {
    return aStr != null && aStr.length() == 1 && aStr.charAt(0) == aChar;
  }

  /** Equality in which two nulls are equal and null differs from every string. */
  public static boolean op_Equality(java.lang.String aLeft, java.lang.String aRight)
  {
    return java.util.Objects.equals(aLeft, aRight);
  }

  public static java.lang.String op_Implicit(char aChar)
  {
    return java.lang.String.valueOf(aChar);
  }

  /** Parts of aStr between occurrences of aSeparator; empty parts are dropped when aRemoveEmpty is set. */
  public static ArrayList<java.lang.String> Split__$mapped____(java.lang.String aStr, java.lang.String aSeparator, boolean aRemoveEmpty)
  {
    ArrayList<java.lang.String> Result = new ArrayList<>();
    int lPos = 0;
    int lNext;
    do {
      lNext = aStr.indexOf(aSeparator, lPos);
      java.lang.String lPart = aStr.substring(lPos, lNext < 0 ? aStr.length() : lNext);
      if (!aRemoveEmpty || !lPart.isEmpty())
        Result.add(lPart);
      lPos = lNext + aSeparator.length();
    } while (lNext >= 0);
    return Result;
  }

  public static boolean StartsWith__$mapped____(java.lang.String aStr, java.lang.String aPrefix, boolean aIgnoreCase)
  {
    return aStr.regionMatches(aIgnoreCase, 0, aPrefix, 0, aPrefix.length());
  }

  public static char[] ToCharArray__$mapped(java.lang.String aStr)
  {
    return aStr.toCharArray();
  }

  /** aStr without the characters of aChars at its start and end. */
  public static java.lang.String Trim__$mapped__(java.lang.String aStr, char[] aChars)
  {
    java.lang.String lChars = new java.lang.String(aChars);
    int lStart = 0;
    int lEnd = aStr.length();
    while (lStart < lEnd && lChars.indexOf(aStr.charAt(lStart)) >= 0)
      lStart++;
    while (lEnd > lStart && lChars.indexOf(aStr.charAt(lEnd - 1)) >= 0)
      lEnd--;
    return aStr.substring(lStart, lEnd);
  }
}
