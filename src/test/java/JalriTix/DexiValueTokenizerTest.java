/*
 * Checks that DexiValueTokenizer splits value text into delimiter, quoted and plain tokens, counts
 * each kind of delimiter anew on every call, and throws EDexiError on an empty value.
 */
package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DexiValueTokenizerTest {

  /**
   * Renders each token as its kind letter (D delimiter, Q quoted, V plain) followed by its text,
   * so "<= 1" gives "D<= V1".
   */
  static String texts(DexiValueTokenizer aTok) {
    StringBuilder lStr = new StringBuilder();
    for (DexiValueToken lToken : aTok.getTokens())
      lStr.append(lToken.getIsDelimiter() ? "D" : lToken.getIsQuoted() ? "Q" : "V").append(lToken.getStr()).append(' ');
    return lStr.toString().trim();
  }

  @Test
  void operatorsQuotesAndDelimiterCounts() {
    DexiValueTokenizer lTok = new DexiValueTokenizer();
    lTok.Tokenize("<= 1 : 3");
    assertEquals("D<= V1 D: V3", texts(lTok));
    assertTrue(lTok.getIntervalOperators());
    assertEquals(1, lTok.getIntervalDelimiters());
    // Quoted text keeps its inner ';', and a doubled quote inside the quotes reads as one quote.
    lTok.Tokenize("low; 'b;c' / 0.5; \"it\"\"s\"");
    assertEquals("Vlow D; Qb;c D/ V0.5 D; Qit\"s", texts(lTok));
    assertFalse(lTok.getIntervalOperators());
    assertEquals(2, lTok.getListDelimiters());
    assertEquals(1, lTok.getMemberDelimiters());
    assertEquals(0, lTok.getIntervalDelimiters());
    lTok.Tokenize("");
    assertEquals(0, lTok.getCount());
  }

  @Test
  void emptyValueThrows() {
    DexiValueTokenizer lTok = new DexiValueTokenizer();
    assertThrows(EDexiError.class, () -> lTok.Tokenize("a;;b"));
    assertThrows(EDexiError.class, () -> lTok.Tokenize("a:"));
    assertThrows(EDexiError.class, () -> lTok.Tokenize("''"));
  }
}
