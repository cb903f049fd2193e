/*
 * Checks what a DexiValueSequence returns for an index past its last element under each
 * BeyondSequence mode, and that a null array gives null.
 */
package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DexiValueSequenceTest
{
    @Test
    void valuesBeyondTheEnd()
    {
        int[] lValues = {4, 5, 6};
        assertEquals(5, new DexiValueSequence(lValues, BeyondSequence.Stay).getValue(1).getAsInteger());
        // Stay repeats the last value 6. Cycle wraps 7 mod 3 = 1 to 5, NilValue gives null and
        // Undefined gives DexiUndefinedValue.
        assertEquals(6, new DexiValueSequence(lValues, BeyondSequence.Stay).getValue(7).getAsInteger());
        assertEquals(5, new DexiValueSequence(lValues, BeyondSequence.Cycle).getValue(7).getAsInteger());
        assertNull(new DexiValueSequence(lValues, BeyondSequence.NilValue).getValue(3));
        assertTrue(new DexiValueSequence(lValues, BeyondSequence.Undefined).getValue(3) instanceof DexiUndefinedValue);
        assertNull(new DexiValueSequence((int[]) null, BeyondSequence.Stay).getValue(0));
    }
}
