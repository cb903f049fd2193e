/*
 * Tests an offset alternative, which stores for each attribute an array indexed by class holding
 * that class's offset. Values can go in and out as integers, floats, class-offset lists or DEXi
 * values, and Rounding decides the class for a halfway float. Copy gives independent arrays, and
 * DexiOffAlternativesTable shows the stored offsets next to scale value names.
 */
package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import TorvaRa.IntOffset;
import TorvaRa.OffsetRounding;
import org.junit.jupiter.api.Test;

class DexiOffAlternativeTest
{
    @Test
    void classOffsetsStoredAndShown()
    {
        TestModel lTest = new TestModel();
        lTest.Alt("a1", 2, 1, 0);
        lTest.Alt("a2", 0, 0, 0);
        DexiOffAlternative lOff = new DexiOffAlternative(lTest.fModel.getAlternative(0));
        // Built from a1, whose A value 2 becomes class 2 with offset 0.
        assertEquals("2+0", lOff.getAsString(lTest.fA));
        // ROOT holds no stored value in a1, so its text is empty and its float is NaN.
        assertEquals("", lOff.getAsString(lTest.fRoot));
        assertTrue(Double.isNaN(lOff.getAsFloat(lTest.fRoot)));

        lOff.setAsInt(lTest.fA, 1);
        assertEquals(1.0, lOff.getAsFloat(lTest.fA));
        // 1.75 lies nearer class 2, so it is kept as 2 with offset -0.25, and getAsFloat adds the
        // two back to 1.75.
        lOff.setAsFloat(lTest.fB, 1.75);
        assertEquals("2-0.25", lOff.getAsString(lTest.fB));
        assertEquals(1.75, lOff.getAsFloat(lTest.fB));
        // 1.5 is halfway: default rounding keeps class 1 with +0.5, while Up rounding gives class
        // 2 with -0.5.
        lOff.setAsFloat(lTest.fB, 1.5);
        assertEquals("1+0.5", lOff.getAsString(lTest.fB));
        lOff.setRounding(OffsetRounding.Up);
        lOff.setAsFloat(lTest.fB, 1.5);
        assertEquals("2-0.5", lOff.getAsString(lTest.fB));
        // Two classes carry offsets, so no single float exists and getAsFloat returns NaN.
        lOff.setAsIntOffsets(lTest.fC, new IntOffset[] {new IntOffset(0, 0.25), new IntOffset(1, -0.5)});
        assertEquals("0+0.25;1-0.5", lOff.getAsString(lTest.fC));
        assertTrue(Double.isNaN(lOff.getAsFloat(lTest.fC)));
        // Each member of the set becomes its own class at offset 0.
        lOff.setAsDexiValue(lTest.fAgg, new DexiIntSet(new int[] {0, 2}));
        assertEquals("0+0;2+0", lOff.getAsString(lTest.fAgg));

        // copies own their arrays
        DexiOffAlternative lCopy = lOff.Copy();
        // 1.25 splits into class 1 and offset 0.25, replacing the earlier set.
        lOff.setAsDexiValue(lTest.fAgg, new DexiFltSingle(1.25));
        assertEquals("1+0.25", lOff.getAsString(lTest.fAgg));
        // Writing into lOff's array must not reach lCopy, which proves Copy duplicated the arrays.
        lOff.getValue(lTest.fA)[1] = 0.5;
        assertEquals("1+0", lCopy.getAsString(lTest.fA));
        assertEquals("0+0;2+0", lCopy.getAsString(lTest.fAgg));

        // an undefined value or a scale without classes leaves the attribute unset
        lOff.setAsDexiValue(lTest.fAgg, new DexiUndefinedValue());
        assertNull(lOff.getValue(lTest.fAgg));
        DexiAttribute lCont = new DexiAttribute("X", "");
        lCont.setScale(new DexiContinuousScale());
        lOff.setAsDexiValue(lCont, new DexiFltSingle(1.25));
        assertNull(lOff.getValue(lCont));

        lTest.fModel.getOffAlternatives().add(lCopy);
        DexiOffAlternativesTable lTable = new DexiOffAlternativesTable(lTest.fModel);
        // Row 0 is lCopy. Columns 3 and 4 show its B and C entries with classes written as scale
        // names, for example class 0 as v0.
        lTable.setValueType(2);
        lTable.LoadFromModel(lTest.fModel, true);
        assertEquals("v0+0.25;v1-0.5", lTable.getText(0, 4));
        assertEquals("v2-0.5", lTable.getText(0, 3));
        // without offsets: the alternative's own value
        lTable.setAltValue(0, 0, new DexiIntSingle(1));
        assertEquals("v1", lTable.getText(0, 0));
        assertEquals("v0", lTable.getText(1, 3));
    }
}
