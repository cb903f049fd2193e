/*
 * Checks the Utils helpers that remap an index after a list edit, parse and format text and
 * numbers, and work on arrays, flags and probability vectors. It also checks the Vectors odometer,
 * ScaleMaker axis rounding and SetOfInt's tracking of index edits.
 */
package TorvaRa;

import static org.junit.jupiter.api.Assertions.*;

import RemObjects.Elements.System.VarParameter;
import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class UtilsTest {

    @Test
    void indexRemapsFollowScaleEdits() {
        // InsertIndex(i, 2) shifts indices from 2 up, so 1 stays and 2 becomes 3;
        // DuplicateIndex(i, 1) shifts the indices after 1.
        assertArrayEquals(new int[]{1, 3, 3}, new int[]{Utils.InsertIndex(1, 2), Utils.InsertIndex(2, 2), Utils.DuplicateIndex(2, 1)});
        assertArrayEquals(new int[]{0, 1, 2, 1}, new int[]{Utils.DeleteIndex(0, 1), Utils.DeleteIndex(1, 1), Utils.DeleteIndex(3, 1), Utils.DuplicateIndex(1, 1)});
        // merge 1 into 3 (1 then deleted), and 3 into 1
        assertArrayEquals(new int[]{0, 2, 1, 2, 3}, new int[]{Utils.MergeIndex(0, 1, 3), Utils.MergeIndex(1, 1, 3), Utils.MergeIndex(2, 1, 3), Utils.MergeIndex(3, 1, 3), Utils.MergeIndex(4, 1, 3)});
        assertArrayEquals(new int[]{1, 2, 3}, new int[]{Utils.MergeIndex(3, 3, 1), Utils.MergeIndex(2, 3, 1), Utils.MergeIndex(4, 3, 1)});
        // Moving 1 to 3 puts the item at 3 and shifts 2..3 down; 4 is untouched.
        assertArrayEquals(new int[]{3, 1, 2, 4}, new int[]{Utils.MoveIndex(1, 1, 3), Utils.MoveIndex(2, 1, 3), Utils.MoveIndex(3, 1, 3), Utils.MoveIndex(4, 1, 3)});
        assertArrayEquals(new int[]{1, 2, 0}, new int[]{Utils.MoveIndex(3, 3, 1), Utils.MoveIndex(1, 3, 1), Utils.MoveIndex(0, 3, 1)});
        // ReverseIndex(i, 1, 4) mirrors i inside 1..4 as 5 - i; 0 and 5 lie outside and stay.
        assertArrayEquals(new int[]{0, 4, 2, 5}, new int[]{Utils.ReverseIndex(0, 1, 4), Utils.ReverseIndex(1, 1, 4), Utils.ReverseIndex(3, 1, 4), Utils.ReverseIndex(5, 1, 4)});
    }

    @Test
    void stringHelpers() {
        VarParameter lLine = new VarParameter("a\t\tb");
        ArrayList<String> lParts = new ArrayList<>();
        while (!((String) lLine.Value).isEmpty()) lParts.add(Utils.NextSubstr(lLine, "\t"));
        assertEquals(java.util.List.of("a", "", "b"), lParts);
        assertEquals("", Utils.CopyFromTo("a;;b", 2, 1));
        assertEquals("bc", Utils.CopyFromTo("abcd", 1, 2));
        assertArrayEquals(new int[]{1, -1}, new int[]{Utils.Pos0(". ", "x. "), Utils.Pos0(";", "x. ")});
        // PadRight never truncates, and ChString with a negative count and a null Integer both
        // render as empty.
        assertEquals("ab..|abcde|", Utils.PadTo("ab", 4, '.') + "|" + Utils.PadRight("abcde", 3) + "|" + Utils.ChString(-1, ". ") + Utils.NullableIntToStr(null));
        assertEquals(12, Utils.StrToInt("12"));
        assertThrows(NumberFormatException.class, () -> Utils.StrToInt("low"));
        assertThrows(NumberFormatException.class, () -> Utils.StrToFlt("1,5", true));
        assertEquals(1.5, Utils.StrToFlt("1.5", true));
        assertEquals("0.25|0.125", Utils.FltToStr(0.25, 2, true) + "|" + Utils.FltToStr(0.125, -1, true));
        assertEquals("a", Utils.TrimCR("a\r"));
    }

    @Test
    void arraysListsFlagsAndImpurity() {
        int[] lA = {5, 6, 7};
        assertArrayEquals(new int[]{6, 7}, Utils.CopyIntArray(lA, 1, -1));
        assertArrayEquals(new int[]{6}, Utils.CopyIntArray(lA, 1, 1));
        assertArrayEquals(new int[]{-2, -1, 0, 1}, Utils.RangeArray(4, -2, 1));
        assertEquals("5,6,7", Utils.IntArrayToStr(lA));
        assertEquals(2, Utils.HammingDistance(lA, new int[]{5, 0, 0}));
        // 1 | 4 = 5, which includes bit 4 but not bit 2.
        assertEquals(5, Utils.AddFlag(1, 4));
        assertTrue(Utils.IncludesFlag(5, 4));
        assertFalse(Utils.IncludesFlag(5, 2));
        // Entropy is in bits and zero probabilities add nothing; Gini of two halves is 1 - 0.25 -
        // 0.25.
        assertEquals(1.0, Utils.Entropy(new double[]{0.5, 0.5, 0}), 1e-12);
        assertEquals(0.0, Utils.Entropy(new double[]{1, 0}), 1e-12);
        assertEquals(0.5, Utils.Gini(new double[]{0.5, 0.5}), 1e-12);
        assertTrue(Utils.EqualLists(null, null));
        assertFalse(Utils.EqualLists(null, new ArrayList<Object>()));
    }

    @Test
    void vectorsWalkEveryCombination() {
        // The last position turns fastest; Next returns false after the high vector, and First
        // restarts from the low one.
        Vectors lVectors = new Vectors(new int[]{1, 0}, new int[]{3, 1});
        StringBuilder lSeen = new StringBuilder();
        do lSeen.append(Utils.IntArrayToStr(lVectors.getVector())).append(' ');
        while (lVectors.Next());
        assertEquals("1,0 1,1 2,0 2,1 3,0 3,1 ", lSeen.toString());
        lVectors.First();
        assertArrayEquals(new int[]{1, 0}, lVectors.getVector());
        assertFalse(new Vectors(new int[0], new int[0]).Next());
    }

    @Test
    void scaleMakerRoundsBoundsAndTicks() {
        double[][] lCases = {{0, 1, 0, 1, 0.25}, {0.3, 4.7, 0, 6, 2}, {3, 3, 2, 4, 1}};
        for (double[] c : lCases) {
            ScaleMaker lMaker = new ScaleMaker(c[0], c[1]);
            assertArrayEquals(new double[]{c[2], c[3], c[4]}, new double[]{lMaker.getNiceMin(), lMaker.getNiceMax(), lMaker.getTickSpacing()}, 1e-12);
        }
    }

    @Test
    void setOfIntFollowsIndexEdits() {
        // From {0..4}, ExcludeIndex(1) drops index 1 and shifts later members down to {0,1,2,3};
        // Exclude(2) then removes only the value 2.
        SetOfInt lSet = new SetOfInt(0, 4);
        lSet.ExcludeIndex(1);
        lSet.Exclude(2);
        assertArrayEquals(new int[]{0, 1, 3}, lSet.getInts());
        // Members from 1 shift up to {0,2,4}, and then 1 is added.
        lSet.IncludeIndex(1);
        assertArrayEquals(new int[]{0, 1, 2, 4}, lSet.getInts());
        // Each member follows MoveIndex(i, 0, 3): 0 goes to 3, 1 to 0, 2 to 1, and 4 stays.
        lSet.Move(0, 3);
        assertArrayEquals(new int[]{0, 1, 3, 4}, lSet.getInts());
        lSet.Exchange(3, 2);
        assertArrayEquals(new int[]{0, 1, 2, 4}, lSet.getInts());
        assertTrue(SetOfInt.EqualSets(null, null));
        assertFalse(SetOfInt.EqualSets(null, new SetOfInt(0, -1)));
    }
}
