/*
 * Parses texts against a four-value discrete scale whose last name, "2", can be mistaken for a
 * number. Parse builds a DexiValueParser for a given value type, asserts success and returns the
 * value. The tests cover names, numbers, quoted names, intervals, comparisons, sets,
 * distributions, undefined and empty input, and the error texts for bad input.
 */
package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import TorvaRa.Values;
import org.junit.jupiter.api.Test;

class DexiValueParserTest
{
    /**
     * Indices 0..3, with the name "2" at index 3.
     */
    final DexiDiscreteScale fScale = new DexiDiscreteScale("low", "med", "high", "2");

    DexiValue Parse(int aValueType, String aStr)
    {
        DexiValueParser lParser = new DexiValueParser(fScale, aValueType, true);
        assertTrue(lParser.Parse(aStr), aStr);
        return lParser.getValue();
    }

    void AssertRange(int aLow, int aHigh, DexiValue aValue)
    {
        assertEquals(aLow, aValue.getLowInt());
        assertEquals(aHigh, aValue.getHighInt());
    }

    @Test
    void parsesEveryForm()
    {
        assertEquals(1, ((DexiIntSingle) Parse(1, "med")).getValue());
        // Type 1 reads "2" as the 1-based number, giving index 1; type 0 reads it 0-based, giving
        // index 2.
        assertEquals(1, ((DexiIntSingle) Parse(1, "2")).getValue());
        assertEquals(2, ((DexiIntSingle) Parse(0, "2")).getValue());
        // Value type 2 takes the value name "2" before the number.
        assertEquals(3, ((DexiIntSingle) Parse(2, "2")).getValue());
        // Quotes force reading the text as a name.
        assertEquals(2, ((DexiIntSingle) Parse(2, "'high'")).getValue());
        AssertRange(0, 1, Parse(1, "low:med"));
        // "<" excludes the bound (0..1), "<=" includes it (0..2), ">" and ">=" work the same
        // upward, and "*" spans the whole scale 0..3.
        AssertRange(0, 1, Parse(1, "<high"));
        AssertRange(0, 2, Parse(1, "<=high"));
        AssertRange(2, 3, Parse(1, ">med"));
        AssertRange(1, 3, Parse(1, ">=med"));
        AssertRange(0, 3, Parse(1, "*"));
        // Members come back ordered by index whatever order they were written in.
        assertArrayEquals(new int[] {0, 2}, Parse(1, "high; low").getAsIntSet());
        // An entry without "/membership" gets membership 1.0.
        DexiValue lDistr = Parse(1, "low; high/0.5");
        assertEquals(1.0, Values.GetDistribution(lDistr.getAsDistribution(), 0));
        assertEquals(0.5, Values.GetDistribution(lDistr.getAsDistribution(), 2));
        assertTrue(Parse(1, "?") instanceof DexiUndefinedValue);
        // Empty text still parses successfully but yields a null value.
        assertNull(Parse(1, ""));
    }

    @Test
    void reportsErrors()
    {
        DexiValueParser lParser = new DexiValueParser(fScale, 1, true);
        assertFalse(lParser.Parse("none"));
        // The error text quotes the input and the reason, and the value is reset to null.
        assertEquals("Error parsing \"none\": Undefined discrete value \"none\"", lParser.getError());
        assertNull(lParser.getValue());
        assertFalse(lParser.Parse("low:9"));
        // Under type 1, "9" is beyond the four values.
        assertEquals("Error parsing \"low:9\": Value is out of bounds", lParser.getError());
        assertFalse(lParser.Parse("low:med:high"));
        assertFalse(lParser.Parse("<low:med"));
        assertFalse(lParser.Parse("low/x"));
        // Without a scale, a value name cannot be resolved.
        assertFalse(new DexiValueParser(null, 1, true).Parse("low"));
        // On a continuous scale the text is read as a float.
        DexiValueParser lFloat = new DexiValueParser(new DexiContinuousScale(), 1, true);
        assertTrue(lFloat.Parse("2.5"));
        assertEquals(2.5, lFloat.getValue().getAsFloat());
    }
}
