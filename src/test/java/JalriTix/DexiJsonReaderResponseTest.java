/*
 * Checks that DexiJsonReaderResponse turns attributes missing from or repeated in an alternative
 * into warnings when the alternative is closed, while an added error clears the success flag.
 */
package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DexiJsonReaderResponseTest
{
    @Test
    void missingAndDuplicateAttributesAreWarnings()
    {
        TestModel lTest = new TestModel();
        DexiJsonReaderResponse lResponse = new DexiJsonReaderResponse();
        lResponse.OpenAlternative("alt", lTest.fModel);
        lResponse.ResolveAttribute(lTest.fA);
        lResponse.ResolveAttribute(lTest.fB);
        lResponse.ResolveAttribute(lTest.fB);
        lResponse.CloseAlternative();
        lResponse.AddAlternative(new DexiAlternative("alt", ""));
        // Resolving A and B but not C, and B twice, yields one warning of each kind, naming the
        // alternative.
        assertEquals(2, lResponse.getWarnings().size());
        assertEquals("Input attributes missing in Json document with alternative alt: [C]", lResponse.getWarnings().get(0));
        assertEquals("Duplicate attributes found in Json document with alternative alt: [B]", lResponse.getWarnings().get(1));
        // Warnings leave the response successful.
        assertTrue(lResponse.getSuccess());
        assertEquals(1, lResponse.getAlternatives().getAltCount());
        lResponse.AddError("broken");
        assertFalse(lResponse.getSuccess());
    }
}
