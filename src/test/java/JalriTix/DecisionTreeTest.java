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

    @Test
    void keepsValueListsApartAndNeverSplitsTwiceOnOneArgument() throws Throwable
    {
        // G(E, F) by E then F: 0 0 1 / 0 1 1 / 2 2 2. E = v0 and E = v1 both split on F, on
        // [0, 1] | [2] and [0] | [1, 2]: not equal subtrees.
        DexiAttribute lG = TestModel.Add(new DexiModel().getRoot(), "G", 3);
        TestModel.Add(lG, "E", 3);
        TestModel.Add(lG, "F", 3);
        int[] lRules = {0, 0, 1, 0, 1, 1, 2, 2, 2};
        DecisionTree lTree = new DecisionTree(TestModel.Funct(lG, a -> lRules[3 * a[0] + a[1]]), 0);
        assertTrue(lTree.CheckTree());
        assertEquals(3, lTree.getRoot().getCount());
        assertEquals(1, lTree.Evaluate(new int[] {1, 1}).getAsInteger());

        // H(A, B, C) = B xor C: every gain is 0 at the first two levels, A (used) must not be
        // picked again.
        DexiAttribute lH = TestModel.Add(new DexiModel().getRoot(), "H", 2);
        for (String lName : new String[] {"A", "B", "C"})
            TestModel.Add(lH, lName, 2);
        DexiTabularFunction lXor = TestModel.Funct(lH, a -> a[1] ^ a[2]);
        for (int lMeasure = 0; lMeasure < 2; lMeasure++)
        {
            lTree = new DecisionTree(lXor, lMeasure);
            assertTrue(lTree.CheckTree());
            assertEquals(1, lTree.Evaluate(new int[] {1, 0, 1}).getAsInteger());
        }
    }
}
