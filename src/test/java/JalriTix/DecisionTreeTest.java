package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DecisionTreeTest
{
    // F(A, B, C) = 2 when A = v1, else max(B, C); A has 3 values, B and C 2.
    final DexiAttribute fF = TestModel.Add(new DexiModel().getRoot(), "F", 3);
    final DexiAttribute fA = TestModel.Add(fF, "A", 3);
    final DexiAttribute fB = TestModel.Add(fF, "B", 2);
    final DexiAttribute fC = TestModel.Add(fF, "C", 2);
    final DexiTabularFunction fFunct = TestModel.Funct(fF, lArgs -> lArgs[0] == 1 ? 2 : Math.max(lArgs[1], lArgs[2]));

    @Test
    void makesTreeWithEachMeasure() throws Throwable
    {
        // Root gains of A: entropy H(1/6, 1/2, 1/3) - 2/3 H(1/4, 3/4); Gini 22/36 - 2/3 * 6/16.
        double[] lGainA = {0.9182958, 13.0 / 36};
        for (int lMeasure = 0; lMeasure < 2; lMeasure++)
        {
            DecisionTree lTree = new DecisionTree(fFunct, lMeasure);
            assertTrue(lTree.CheckTree());
            DecisionTreeNode lRoot = lTree.getRoot();
            assertSame(fA, lRoot.getSplitOn());
            assertEquals(lGainA[lMeasure], lRoot.getGains()[0], 1e-6);
            // A = v0 and A = v2 give equal subtrees on B and C, merged into one.
            assertEquals(2, lRoot.getCount());
            assertArrayEquals(new int[] {0, 2}, lRoot.getSubtree(0).getAttValues());
            assertSame(fB, lRoot.getSubtree(0).getSplitOn());
            assertArrayEquals(new int[] {1}, lRoot.getSubtree(1).getAttValues());
            assertEquals(2, lRoot.getSubtree(1).getClassValue().getAsInteger());
            assertEquals(1, lTree.Evaluate(new int[] {2, 0, 1}).getAsInteger());
            assertEquals(0, lTree.Evaluate(new int[] {0, 0, 0}).getAsInteger());
            // C off its scale: no branch matches.
            assertNull(lTree.Evaluate(new int[] {0, 0, 5}));
        }
    }

    @Test
    void classesOfSetsAndUndefinedRules() throws Throwable
    {
        fFunct.setRuleValue(0, new DexiIntInterval(0, 1));
        fFunct.setRuleValue(1, null);
        // The interval shares its rule between v0 and v1; the undefined rule adds nothing.
        assertArrayEquals(new double[] {0.25, 0.25, 0.0}, fFunct.ClassProb(new int[] {0, 1}), 1e-9);
        assertArrayEquals(new double[] {0.0, 0.0, 0.0}, fFunct.ClassProb(new int[0]));
        assertFalse(fFunct.ValuesEqual(new int[] {0, 1}));
        assertTrue(fFunct.ValuesEqual(new int[] {4, 5}));
        assertTrue(fFunct.ValuesEqual(new int[0]));
        assertArrayEquals(new int[] {1, 3}, fFunct.SelectRulesFrom(new int[] {0, 1, 3, 6}, 2, 1));

        DecisionTree lTree = new DecisionTree(fFunct, 0);
        assertTrue(lTree.CheckTree());
        assertNull(lTree.Evaluate(new int[] {0, 0, 1}));
        // A = v0 no longer matches A = v2, so nothing is merged at the root.
        assertEquals(3, lTree.getRoot().getCount());
        fFunct.setRuleValue(11, new DexiIntSingle(0));
        assertFalse(lTree.CheckTree());
    }
}
