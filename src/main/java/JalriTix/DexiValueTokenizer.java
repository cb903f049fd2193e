/*
 * Splits a value string into tokens: an optional leading comparison operator, the values, and the
 * delimiter characters between them. Tokenize first calls Clear, then GetDelimiters to find
 * delimiter positions outside quotes. It cuts and trims the values between those positions, and
 * finally counts delimiter kinds and strips quotes through Unquote. The tokens list and the
 * counters keep the last result until the next Tokenize or Clear.
 */
package JalriTix;

import TorvaRa.Utils;

import RemObjects.Elements.Linq.__Extensions;
import RemObjects.Elements.System.ArrayUtils;

import java.util.ArrayList;

public class DexiValueTokenizer {

  /**
   * Characters that separate values; GetDelimiters ignores them while a quote is open.
   */
  static final char[] Delimiters = {DexiString.SListSeparator, DexiString.SIntervalSeparator, DexiString.SDistrSeparator};

  // Supported quotes
  static final char[] Quotes = {'\'', '"'};

  /**
   * Returns aStr unchanged unless it is non-empty and starts and ends with the same quote
   * character. Otherwise it drops the outer quotes and collapses each doubled inner quote to one,
   * so 'it''s' becomes it's, while the lone inner quote in 'a'b' is kept, giving a'b. A
   * one-character string such as ' gives an empty result.
   */
  protected String Unquote(String aStr) {
    String Result;

    Result = null;

    Result = aStr;
    if (
            (RemObjects.Elements.RTL.String.IsNullOrEmpty(aStr)) // Too short
            ||
            (!__Extensions.Contains(ArrayUtils.asIterable(Quotes), Character.valueOf(aStr.charAt(0)))) // No initial quote
            ||
            (aStr.charAt(0) != aStr.charAt(aStr.length() - 1)) // End quote missing
            )
      return Result;

    StringBuilder sb = new StringBuilder();

    final char lQuote = aStr.charAt(0);
    boolean lPrevQuote = false;
    for (int li = 1, li_end = aStr.length() - 2; li <= li_end; li++) { // Loop characters except 1st and last one
      if (aStr.charAt(li) == lQuote) {
        if (lPrevQuote) {
          sb.append(lQuote);                                       // Append collapsed quotation
        }
        // Toggling makes a pair count once: the first quote waits in lPrevQuote, and the second
        // appends it and clears the flag.
        lPrevQuote = !lPrevQuote;
      } else {
        if (lPrevQuote) {                                           // Append pending single quote
          sb.append(lQuote);
        }
        lPrevQuote = false;
        sb.append(aStr.charAt(li));                                 // Copy ordinary character
      }
    }
    // Append a pending single quote left at the end
    if (lPrevQuote) {
      sb.append(lQuote);
    }


    return RemObjects.Elements.RTL.__Extensions.ToString(sb);
  }

  /**
   * Returns the zero-based positions of delimiter characters outside quotes, so for 1;'a;b' only
   * position 1 is returned when ';' is a delimiter. lQuote holds the open quote, or a space when
   * none is open. A null or empty input gives an empty list.
   */
  protected ArrayList<Integer> GetDelimiters(String aStr) {
    ArrayList<Integer> Result;

    char lQuote;

    Result = null;
    Result = new ArrayList<Integer>();
    if (RemObjects.Elements.RTL.String.IsNullOrEmpty(aStr)) {
      return Result;
    }
    lQuote = ' ';
    int lPos = 0;
    for (Character lChar : RemObjects.Elements.RTL.String.GetSequence__$mapped(aStr)) {
      {
        if (
                (lChar != null) &&
                        ((lChar == 0x27) || (lChar == 0x22))                     //  ' or "
                )
        {
          // Only the same quote character closes an open quote; the other kind inside it is
          // treated as plain text.
          if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(lQuote), ' '))
            lQuote = lChar;
          else if ((lChar != null) && ((lChar.charValue() == lQuote))) {
            lQuote = ' ';
          }
        }
        if (
                (RemObjects.Elements.System.__Global.op_Equality(Character.toString(lQuote), ' '))
                        &&
                        (__Extensions.Contains(ArrayUtils.asIterable(Delimiters), lChar))) {
          Result.add(lPos);
        }
      }
      // Advanced for every character, so positions match indexes in aStr.
      lPos++;
    }
    return Result;
  }

  public void Clear() {
    tokens.clear();
    intervalOperators = false;
    intervalDelimiters = 0;
    memberDelimiters = 0;
    listDelimiters = 0;
  }

  /**
   * With ':' as a delimiter, >=1:3 gives the tokens >=, 1, :, 3, with intervalOperators true and
   * intervalDelimiters 1. Empty input leaves the tokenizer cleared, with no tokens.
   */
  public void Tokenize(String aStr) {
    Clear();
    if (RemObjects.Elements.RTL.String.IsNullOrEmpty(aStr)) {
      return;
    }
    int lOpLen;
    // Two-character operators are tested first, so <= is not cut down to <.
    if (
            RemObjects.Elements.RTL.String.StartsWith__$mapped____(aStr, "<=", false)
                    ||
                    RemObjects.Elements.RTL.String.StartsWith__$mapped____(aStr, ">=", false)) {
      lOpLen = 2;
    } else if ((aStr.length() > 0 && aStr.charAt(0) == '<') || (aStr.length() > 0 && aStr.charAt(0) == '>')) {
      lOpLen = 1;
    } else {
      lOpLen = 0;
    }
    if (lOpLen > 0) {
      String lOp = aStr.substring(0, lOpLen);
      DexiValueToken lOpToken = new DexiValueToken(lOp);
      lOpToken.setIsDelimiter(true);
      tokens.add(lOpToken);
      intervalOperators = true;
    }
    // Set one below the first value's start, so the first value begins right after the operator,
    // or at index 0 when there is none.
    int lLastDelim = lOpLen - 1;
    final ArrayList<Integer> lDelimiters = GetDelimiters(aStr);
    if (lDelimiters != null) {
      for (Integer lDelim : lDelimiters) {
        Integer lValueEnd = lDelim != null ? Integer.valueOf(lDelim.intValue() - 1) : null;
        String lStr = Utils.CopyFromTo(aStr, lLastDelim + 1, (lValueEnd != null ? lValueEnd.intValue() : 0));
        lStr = RemObjects.Elements.RTL.String.Trim__$mapped__(lStr, RemObjects.Elements.RTL.String.WhiteSpaceCharacters);
        char lDel = aStr.charAt((lDelim != null ? lDelim.intValue() : 0));
        lLastDelim = lDelim != null ? lDelim.intValue() : 0;
        tokens.add(new DexiValueToken(lStr));
        DexiValueToken lDelimToken = new DexiValueToken(RemObjects.Elements.RTL.String.op_Implicit(lDel));
        lDelimToken.setIsDelimiter(true);
        tokens.add(lDelimToken);
      }
    }
    // The text after the last delimiter always becomes a final value token, even when it is empty.
    String lStr = Utils.CopyFromTo(aStr, lLastDelim + 1, aStr.length() - 1);
    lStr = RemObjects.Elements.RTL.String.Trim__$mapped__(lStr, RemObjects.Elements.RTL.String.WhiteSpaceCharacters);
    tokens.add(new DexiValueToken(lStr));
    // The operator token is also a delimiter token, but it matches none of the counted cases.
    for (int li = 0, li_end = tokens.size() - 1; li <= li_end; li++) {
      if (tokens.get(li).getIsDelimiter()) {
        if (tokens.get(li).getStr() != null) {
          switch (tokens.get(li).getStr()) {
            case ":":
              ++intervalDelimiters;
              break;
            case "/":
              ++memberDelimiters;
              break;
            case ";":
              ++listDelimiters;
              break;
          }
        }
      } else {
        String lUnquoted = Unquote(tokens.get(li).getStr());
        // A changed string means outer quotes were removed, and that marks the token as quoted.
        if (!RemObjects.Elements.RTL.String.op_Equality(lUnquoted, tokens.get(li).getStr())) {
          tokens.get(li).setStr(lUnquoted);
          tokens.get(li).setIsQuoted(true);
        }
        // An empty value makes the whole input fail, with the input quoted in the message.
        // Adjacent or trailing delimiters, a lone operator, or a quoted empty string '' each cause
        // this.
        if (RemObjects.Elements.RTL.String.IsNullOrEmpty(tokens.get(li).getStr())) {
          throw rethrow(new EDexiError(RemObjects.Elements.RTL.String.Format(DexiString.SDexiValueParseError, new Object[]{aStr})));
        }
      }
    }
  }


  /**
   * Filled by Tokenize. After the optional operator token, value tokens and delimiter tokens
   * alternate, starting and ending with a value.
   */
  private ArrayList<DexiValueToken> tokens = new ArrayList<DexiValueToken>();

  public ArrayList<DexiValueToken> getTokens() {
    return this.tokens;
  }

  public void setTokens(ArrayList<DexiValueToken> value) {
    // Rejecting null lets Clear and getCount rely on a list being present.
    if (value == null) throw new IllegalArgumentException("value");
    tokens = value;
  }

  public int getCount() {
    return tokens.size();
  }

  private boolean intervalOperators = false;

  public boolean getIntervalOperators() {
    return this.intervalOperators;
  }

  public void setIntervalOperators(boolean value) {
    intervalOperators = value;
  }

  /**
   * The three counters hold the numbers of ':', '/' and ';' delimiter tokens found by the last
   * Tokenize; Clear resets them to zero.
   */
  private int intervalDelimiters = 0;

  public int getIntervalDelimiters() {
    return this.intervalDelimiters;
  }

  public void setIntervalDelimiters(int value) {
    intervalDelimiters = value;
  }

  private int memberDelimiters = 0;

  public int getMemberDelimiters() {
    return this.memberDelimiters;
  }

  public void setMemberDelimiters(int value) {
    memberDelimiters = value;
  }

  private int listDelimiters = 0;

  public int getListDelimiters() {
    return this.listDelimiters;
  }

  public void setListDelimiters(int value) {
    listDelimiters = value;
  }

  // Throws a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the exception passes through unchanged. At the
    // call site the compiler infers T as RuntimeException and asks for no throws clause, which
    // lets Tokenize throw the checked EDexiError.
    throw (T) thrown;
  }

}
