/*
 * Tests the DexiValue forms (single, interval, set, distribution, float and undefined) through the
 * shared MetaClass instance. It covers simplifying a value to its smallest form, text round trips,
 * equality and preference comparison, remapping indices after scale edits, and clamping into
 * bounds.
 */
package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import TorvaRa.PrefCompare;
import TorvaRa.Values;
import org.junit.jupiter.api.Test;

class DexiValueTest
{
    final DexiValue.MetaClass fMeta = DexiValue.MetaClass.Instance;

    @Test
    void conversionsBetweenForms()
    {
        DexiIntSet lSet = new DexiIntSet(new int[] {1, 2, 3});
        // {1, 2, 3} has no gap, so it counts as an interval but not a single, and read as an
        // integer it gives 2.
        assertTrue(lSet.getHasIntInterval());
        assertFalse(lSet.getHasIntSingle());
        assertEquals(2, lSet.getAsInteger());
        // Simplifying gives the smallest form: a gapless set becomes an interval, a one-element
        // set or a 2..2 interval becomes a single, and {0, 2} stays a set.
        DexiValue lSimple = fMeta.SimplifyValue(lSet);
        assertTrue(lSimple instanceof DexiIntInterval);
        assertEquals(1, lSimple.getLowInt());
        assertEquals(3, lSimple.getHighInt());
        assertTrue(fMeta.SimplifyValue(new DexiIntSet(new int[] {2})) instanceof DexiIntSingle);
        assertTrue(fMeta.SimplifyValue(new DexiIntInterval(2, 2)) instanceof DexiIntSingle);
        assertTrue(fMeta.SimplifyValue(new DexiIntSet(new int[] {0, 2})) instanceof DexiIntSet);

        // A distribution built from indices 0 and 2 simplifies to the set {0, 2}.
        DexiValue lCrisp = fMeta.SimplifyValue(new DexiDistribution(Values.Distr(new int[] {0, 2})));
        assertTrue(lCrisp instanceof DexiIntSet);
        assertArrayEquals(new int[] {0, 2}, lCrisp.getAsIntSet());
        // Memberships 0.5 and 1 from index 1 are not crisp, so Simplify returns the same object.
        // Its int set and float bounds still cover indices 1 and 2.
        DexiDistribution lFuzzy = new DexiDistribution(Values.Distr(1, new double[] {0.5, 1}));
        assertSame(lFuzzy, fMeta.SimplifyValue(lFuzzy));
        assertFalse(lFuzzy.getHasIntSet());
        assertArrayEquals(new int[] {1, 2}, lFuzzy.getAsIntSet());
        assertEquals("1.0 2.0", lFuzzy.getLowFloat() + " " + lFuzzy.getHighFloat());

        assertEquals(1.0, Values.GetDistribution(new DexiIntSingle(3).getAsDistribution(), 3));
        DexiIntSingle lSingle = new DexiIntSingle(0);
        // A single set from {1, 2, 3} stores 2.
        lSingle.setAsIntSet(new int[] {1, 2, 3});
        assertEquals(2, lSingle.getValue());
        assertEquals(DexiValueType.IntInterval, fMeta.CopyValue(new DexiIntInterval(0, 1)).getValueType());
    }

    @Test
    void textFormsReadBack()
    {
        DexiValue[] lValues = {new DexiIntSingle(2), new DexiIntInterval(1, 3), new DexiIntSet(new int[] {0, 2}),
            new DexiDistribution(Values.Distr(1, new double[] {0.5, 1})), new DexiUndefinedValue(), new DexiFltSingle(2.5)};
        // The expected texts use ":" for intervals, ";" for sets and index/membership for
        // distribution entries.
        String[] lTexts = {"2", "1:3", "0;2", "1/0.5;2/1", DexiString.SDexiUndefinedValue, "2.5"};
        for (int i = 0; i < lValues.length; i++)
        {
            assertEquals(lTexts[i], fMeta.ToString(lValues[i], true, -1));
            // The parsed value must keep the same type, not only compare equal.
            DexiValue lBack = fMeta.FromString(lTexts[i], true);
            assertEquals(lValues[i].getValueType(), lBack.getValueType(), lTexts[i]);
            assertTrue(fMeta.ValuesAreEqual(lValues[i], lBack), lTexts[i]);
        }
        // Surrounding spaces still count as undefined.
        assertTrue(fMeta.IsUndefined(" ? "));
        assertNull(fMeta.FromString("", true));
        assertEquals("", fMeta.ToString(null, true, -1));
    }

    @Test
    void equalityAndComparison()
    {
        // EqualTo holds between a single and a one-element set holding the same index.
        assertTrue(new DexiIntSingle(2).EqualTo(new DexiIntSet(new int[] {2})));
        // {1, 3} reads as 2 when taken as a single, but the set itself is not {2}.
        assertTrue(new DexiIntSingle(2).EqualTo(new DexiIntSet(new int[] {1, 3})));
        assertFalse(fMeta.ValuesAreEqual(new DexiIntSingle(2), new DexiIntSet(new int[] {1, 3})));
        // Two nulls are equal, null never equals a value, and undefined does not equal 0.
        assertTrue(fMeta.ValuesAreEqual(null, null));
        assertFalse(fMeta.ValuesAreEqual(new DexiIntSingle(0), null));
        assertFalse(fMeta.ValuesAreEqual(new DexiUndefinedValue(), new DexiIntSingle(0)));
        assertEquals(PrefCompare.Lower, new DexiIntSingle(1).CompareWith(new DexiIntSingle(2)));
        assertEquals(PrefCompare.Greater, new DexiIntSet(new int[] {3, 4}).CompareWith(new DexiIntInterval(1, 3)));
        // {1, 4} lies on both sides of 2, so the pair has no order, and undefined compares to
        // nothing.
        assertEquals(PrefCompare.No, new DexiIntSet(new int[] {1, 4}).CompareWith(new DexiIntSingle(2)));
        assertEquals(PrefCompare.No, new DexiUndefinedValue().CompareWith(new DexiIntSingle(2)));
    }

    @Test
    void indexRemaps()
    {
        DexiIntSingle lSingle = new DexiIntSingle(2);
        // Insert(1) shifts indices from 1 upward: 2 becomes 3. Delete(0) turns 3 into 2 and
        // Duplicate(1) turns 2 back into 3. Merge(3, 0) maps 3 onto 0.
        lSingle.Insert(1);
        assertEquals(3, lSingle.getValue());
        lSingle.Delete(0);
        lSingle.Duplicate(1);
        assertEquals(3, lSingle.getValue());
        lSingle.Merge(3, 0);
        assertEquals(0, lSingle.getValue());
        // Move takes 0 to 2, and Reverse(0, 4) maps v to 4 - v, so 2 stays 2.
        lSingle.Move(0, 2);
        lSingle.Reverse(0, 4);
        assertEquals(2, lSingle.getValue());

        DexiIntSet lSet = new DexiIntSet(new int[] {0, 2});
        lSet.Insert(1);
        // Insert(1) moves member 2 to 3. Reverse(0, 3) then swaps 0 and 3 without re-sorting the
        // array.
        assertArrayEquals(new int[] {0, 3}, lSet.getValue());
        lSet.Reverse(0, 3);
        assertArrayEquals(new int[] {3, 0}, lSet.getValue());

        DexiIntInterval lInterval = new DexiIntInterval(1, 2);
        // Reversing 1..2 on 0..4 gives 3..2, stored as low 2 and high 3.
        lInterval.Reverse(0, 4);
        assertEquals(2, lInterval.getLowInt());
        assertEquals(3, lInterval.getHighInt());
    }

    @Test
    void intoBounds()
    {
        DexiIntSingle lSingle = new DexiIntSingle(5);
        // 5 is clamped to 3. Against 0.2..1.8 the result is 1, the highest integer inside those
        // bounds.
        lSingle.IntoBounds(0, 3);
        assertEquals(3, lSingle.getValue());
        lSingle.IntoBounds(0.2, 1.8);
        assertEquals(1, lSingle.getValue());
        DexiIntSet lSet = new DexiIntSet(new int[] {0, 3, 6});
        // Each member is clamped on its own: 0 to 1 and 6 to 4, while 3 stays.
        lSet.IntoBounds(1, 4);
        assertArrayEquals(new int[] {1, 3, 4}, lSet.getValue());
        DexiIntInterval lInterval = new DexiIntInterval(2, 7);
        lInterval.IntoBounds(0, 4);
        assertEquals(4, lInterval.getHighInt());
        // The non-zero memberships sit at indices 1 and 5. Bounds 0..3 drop index 5, leaving only
        // 1.
        DexiDistribution lDistr = new DexiDistribution(Values.Distr(1, new double[] {0.5, 0, 0, 0, 1}));
        lDistr.IntoBounds(0, 3);
        assertArrayEquals(new int[] {1}, lDistr.getAsIntSet());
        assertTrue(lDistr.InBounds(0, 1));
    }
}
