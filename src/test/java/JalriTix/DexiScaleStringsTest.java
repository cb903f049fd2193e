/*
 * Checks that DexiScaleStrings writes singles, intervals, sets and distributions with a discrete
 * scale's value names and parses each text back to an equal value. Names that contain a separator
 * or a quote are quoted so they read back.
 */
package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import TorvaRa.Values;
import org.junit.jupiter.api.Test;

class DexiScaleStringsTest
{
    @Test
    void valuesOnScaleReadBack() throws Throwable
    {
        DexiDiscreteScale lScale = new DexiDiscreteScale("bad", "so;so", "good");
        DexiScaleStrings lNames = new DexiScaleStrings(true, 2, 2);
        DexiValue[] lValues = {new DexiIntSingle(1), new DexiIntInterval(0, 2), new DexiIntSet(new int[] {0, 2}),
            new DexiDistribution(Values.Distr(0, new double[] {0.25, 0, 0.75}))};
        // Intervals join with ":", sets with ";", and distribution entries are written as
        // name/membership. "so;so" holds the set separator, so it is quoted.
        String[] lTexts = {"'so;so'", "bad:good", "bad;good", "bad/0.25;good/0.75"};
        for (int i = 0; i < lValues.length; i++)
        {
            assertEquals(lTexts[i], lNames.ValueOnScaleString(lValues[i], lScale));
            assertTrue(DexiValue.MetaClass.Instance.ValuesAreEqual(lValues[i], lNames.ParseScaleValue(lTexts[i], lScale)), lTexts[i]);
        }
        // The set {0, 1, 2} has no gap, so it is written as the interval bad:good.
        assertEquals("bad:good", lNames.ValueOnScaleComposite(new DexiIntSet(new int[] {0, 1, 2}), lScale).getAsString());
        DexiScaleStrings lSimple = new DexiScaleStrings(true, 2, 2);
        lSimple.setSimple(true);
        // In simple mode the name is printed as is, even though it contains ";".
        assertEquals("so;so", lSimple.ValueOnScaleString(new DexiIntSingle(1), lScale));
        // With second argument 1, the indices 0 and 2 come out as the numbers 1 and 3 rather than
        // names.
        assertEquals("1;3", new DexiScaleStrings(true, 1, 2).ValueOnScaleString(new DexiIntSet(new int[] {0, 2}), lScale));
        // On a continuous scale the float is printed with two decimals.
        assertEquals("1.50", lNames.ValueOnScaleString(new DexiFltSingle(1.5), new DexiContinuousScale()));
        // A name not on the scale raises EDexiError.
        assertThrows(EDexiError.class, () -> lNames.ParseScaleValue("great", lScale));
        // A quote inside a name is quoted too, so that the text reads back.
        DexiDiscreteScale lQuoted = new DexiDiscreteScale("no", "maybe", "don't know", "yes");
        // The inner quote is doubled inside the quoted name.
        assertEquals("'don''t know':yes", lNames.ValueOnScaleString(new DexiIntInterval(2, 3), lQuoted));
        assertArrayEquals(new int[] {2, 3}, lNames.ParseScaleValue("'don''t know':yes", lQuoted).getAsIntSet());
        DexiDiscreteScale lInches = new DexiDiscreteScale("none", "5\" screen", "7\" screen");
        // Only the round trip is checked here, not the exact text produced for names holding a
        // double quote.
        String lText = lNames.ValueOnScaleString(new DexiIntInterval(1, 2), lInches);
        assertArrayEquals(new int[] {1, 2}, lNames.ParseScaleValue(lText, lInches).getAsIntSet());
    }
}
