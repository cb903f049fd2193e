/*
 * Builds small tabular functions with TestModel and checks PathGraph's rule matrix. Each entry is
 * the negation of its mirror across the diagonal, and null marks a pair that CompareRules finds
 * incomparable. It then checks the upward and downward transitive reductions and both text
 * renderings. A graph built from a chosen rule list compares only those rules, in the given order.
 */
package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import TorvaRa.PrefCompare;
import org.junit.jupiter.api.Test;

class PathGraphTest
{
    @Test
    void graphOfRules()
    {
        // Rules of F(A, B), both with 2 values: 0 = (0,0), 1 = (0,1), 2 = (1,0), 3 = (1,1).
        DexiAttribute lF = TestModel.Add(new DexiModel().getRoot(), "F", 2);
        TestModel.Add(lF, "A", 2);
        TestModel.Add(lF, "B", 2);
        // F = max(A, B), so rules 1 (0,1) and 2 (1,0) are incomparable: CompareRules gives No and
        // their matrix cells stay null.
        DexiTabularFunction lFunct = TestModel.Funct(lF, lArgs -> Math.max(lArgs[0], lArgs[1]));
        assertEquals(PrefCompare.Equal, lFunct.CompareRules(2, 2));
        assertEquals(PrefCompare.No, lFunct.CompareRules(1, 2));

        PathGraph lGraph = new PathGraph(lFunct, null, null);
        Integer[][] lExpected = {{0, 1, 1, 2}, {-1, 0, null, 1}, {-1, null, 0, 1}, {-2, -1, -1, 0}};
        assertArrayEquals(lExpected, lGraph.getGraph());

        // 0 -> 3 follows from 0 -> 1 -> 3 and is dropped, as is 3 -> 0 downward.
        int[][] lUp = lGraph.TransitiveReduction(true);
        assertArrayEquals(new int[][] {{0, 1, 1, 0}, {0, 0, 0, 1}, {0, 0, 0, 1}, {0, 0, 0, 0}}, lUp);
        assertArrayEquals(new int[][] {{0, 0, 0, 0}, {1, 0, 0, 0}, {1, 0, 0, 0}, {0, 1, 1, 0}}, lGraph.TransitiveReduction(false));

        // Columns are 7 wide (label 6 + 1), the label column 8; a null cell is blank.
        String lNl = System.lineSeparator();
        assertEquals(String.join(lNl,
            "        0: 0,0 1: 0,1 2: 1,0 3: 1,1 ",
            "0: 0,0  0      1      1      2      ",
            "1: 0,1  -1     0             1      ",
            "2: 1,0  -1            0      1      ",
            "3: 1,1  -2     -1     -1     0      ", ""), PathGraph.PathGraphToString(lGraph, null));
        // PathMatrixToString prints a 0/1 matrix in the same layout; rule 3 has no upward edge, so
        // its row is all zeros.
        assertTrue(PathGraph.PathMatrixToString(lGraph, lUp).endsWith(lNl + "3: 1,1  0      0      0      0      " + lNl));

        // A graph of chosen rules compares those rules, 5 = (2,1), 2 = (1,0) and 0 = (0,0) of Z(P, Q).
        DexiAttribute lZ = TestModel.Add(new DexiModel().getRoot(), "Z", 2);
        TestModel.Add(lZ, "P", 3);
        TestModel.Add(lZ, "Q", 2);
        // Rows and columns follow the chosen order 5, 2, 0, not rule number order.
        PathGraph lChosen = new PathGraph(TestModel.Funct(lZ, a -> a[1]), new int[] {5, 2, 0}, null);
        assertArrayEquals(new Integer[][] {{0, -2, -2}, {2, 0, -1}, {2, 1, 0}}, lChosen.getGraph());
    }
}
