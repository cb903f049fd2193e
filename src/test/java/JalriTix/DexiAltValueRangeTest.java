/*
 * Checks the value range DexiAltValueRange derives for an attribute over a set of alternatives: a
 * discrete scale spans its value indices with one tick per value name, while a continuous scale is
 * undefined until alternatives hold values and then widens to rounded bounds.
 */
package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.Test;

class DexiAltValueRangeTest
{
    @Test
    void discreteAndContinuousRanges()
    {
        TestModel lTest = new TestModel();
        DexiAlternatives lAlts = new DexiAlternatives();
        lAlts.AddAlternative("a", "");
        lAlts.AddAlternative("b", "");
        DexiAltValueRange lDiscrete = new DexiAltValueRange(lTest.fB, lAlts);
        assertTrue(lDiscrete.getDefined());
        assertEquals(List.of("v0", "v1", "v2"), lDiscrete.getTicks());
        assertEquals(2.0, lDiscrete.getMaxValue());

        DexiAttribute lCost = new DexiAttribute("COST", "");
        lCost.setScale(new DexiContinuousScale());
        // A continuous attribute with no alternative values gives no defined range.
        assertFalse(new DexiAltValueRange(lCost, lAlts).getDefined());
        lAlts.setAltValue(0, lCost, new DexiFltSingle(0.3));
        lAlts.setAltValue(1, lCost, new DexiFltSingle(4.7));
        DexiAltValueRange lContinuous = new DexiAltValueRange(lCost, lAlts);
        assertEquals(0.0, lContinuous.getMinValue());
        // Values 0.3 and 4.7 widen to the range 0 to 6, ticked every 2.
        assertEquals(6.0, lContinuous.getMaxValue());
        assertEquals(List.of("0.00", "2.00", "4.00", "6.00"), lContinuous.getTicks());
    }
}
