package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DexiQQModelTest
{
    static final double N = Double.NaN;

    @Test
    void qpValuesGapsAndNumericEvaluation() throws Exception
    {
        // AGG = min(B + C, 2), rules (B,C): 0 = (0,0), 1 = (0,1), 2 = (1,0), 3 = (1,1), 4 = (2,0), 5 = (2,1).
        // Class 2 holds 3, 4 < 5; with the added levels (2 ordered arguments apart) the solution is
        // 0 | 2, 2 | 3 | 5, max gap 2, so qp = (level - 1)/3 - 0.5. Rules 1 and 2 are incomparable, 0 is alone.
        TestModel lTest = new TestModel();
        DexiQQ2Model lQQ = new DexiQQ2Model((DexiTabularFunction) lTest.fAgg.getFunct());
        double[][] lQP = lQQ.getQP();
        assertArrayEquals(new double[] {0, N, N, N, N, N}, lQP[0], 1e-9);
        assertArrayEquals(new double[] {N, 0, 0, N, N, N}, lQP[1], 1e-9);
        assertArrayEquals(new double[] {N, N, N, -1/6.0, -1/6.0, 1/6.0}, lQP[2], 1e-9);
        // gap: 0.5 - |qp|, at most 2 * |qp difference| / 2 to a neighbour of the same class
        assertArrayEquals(new double[] {N, N, N, 1/3.0, 1/3.0, 1/3.0}, lQQ.getGaps()[2], 1e-9);
        assertArrayEquals(new double[] {N, 0.5, 0.5, N, N, N}, lQQ.getGaps()[1], 1e-9);
        assertArrayEquals(new double[] {N, N, 2 + 1/6.0}, lQQ.Evaluate(new int[] {2, 1}), 1e-9);
        // both offsets +0.5 reach the top of the class band
        assertEquals(2.5, lQQ.EvaluateAt(new double[] {2.5, 1.5}, 2), 1e-9);

        // B rising from 0 to 2.5 with C = 1: each value within its class band, never falling
        double lLast = Double.NEGATIVE_INFINITY;
        for (double b = 0; b <= 2.5; b += 0.125)
        {
            double[] lValues = lQQ.EvaluateAll(new double[] {b, 1}, 0);
            int c = (b <= 0.5) ? 1 : 2;
            assertEquals(c, lValues[c], 0.5 + 1e-9);
            assertTrue(Double.isNaN(lValues[3 - c]));
            assertTrue(lValues[c] >= lLast - 1e-9, "at " + b);
            lLast = lValues[c];
        }
    }

    @Test
    void unorderedInputMakesPartitions() throws Exception
    {
        // H(A, U) = A when U = 0, else 2 when A > 0 and 0 otherwise; rule = 2 A + U. Class 2 gets
        // the partitions U = 0 (rule 4 alone, at 0) and U = 1 (rules 3 < 5, at -0.25 and 0.25).
        DexiAttribute lH = TestModel.Add(new DexiModel().getRoot(), "H", 3);
        TestModel.Add(lH, "A", 3);
        TestModel.Add(lH, "U", 2).getScale().setOrder(DexiOrder.None);
        DexiQQ2Model lQQ = new DexiQQ2Model(TestModel.Funct(lH, a -> (a[1] == 0) ? a[0] : (a[0] > 0) ? 2 : 0));
        assertArrayEquals(new int[] {1}, lQQ.getUnordered());
        assertArrayEquals(new double[] {N, N, N, -0.25, 0, 0.25}, lQQ.getQP()[2], 1e-9);
        assertArrayEquals(new double[] {N, N, 0, N, N, N}, lQQ.getQP()[1], 1e-9);
        // an offset of the unordered input moves nothing
        assertEquals(lQQ.FunctionValue(3, new double[] {0.5, 0}, 2), lQQ.FunctionValue(3, new double[] {0.5, 0.5}, 2));
        assertEquals(2.0, lQQ.FunctionValue(3, new double[] {0.5, 0}, 2), 1e-9);
    }

    @Test
    void unorderedValuesAreIncomparable() throws Exception
    {
        // F(U, X) = X, U unordered (red, blue): rule 0 = (red, x0) and rule 3 = (blue, x0).
        DexiAttribute lF = TestModel.Add(new DexiModel().getRoot(), "F", 3);
        TestModel.Add(lF, "U", 2).getScale().setOrder(DexiOrder.None);
        TestModel.Add(lF, "X", 3);
        DexiTabularFunction lFunct = TestModel.Funct(lF, a -> a[1]);
        assertEquals(TorvaRa.PrefCompare.No, lFunct.CompareRules(0, 3));
        assertEquals(TorvaRa.PrefCompare.Lower, lFunct.CompareRules(0, 1));
        assertEquals(1.3, new DexiQQ2Model(lFunct).EvaluateAt(new double[] {0, 1.3}, 1), 1e-9);
    }

    @Test
    void fewerThanTwoOutputValuesOrNoArgument()
    {
        DexiModel lModel = new DexiModel();
        DexiAttribute lOne = TestModel.Add(lModel.getRoot(), "ONE", 1);
        TestModel.Add(lOne, "A", 3);
        DexiTabularFunction lFunct = TestModel.Funct(lOne, a -> 0);
        assertEquals(DexiString.SDexiQQOutValues, assertThrows(EDexiEvaluationError.class, () -> new DexiQQ2Model(lFunct)).getMessage());
        DexiAttribute lNone = TestModel.Add(lModel.getRoot(), "NONE", 3);
        DexiTabularFunction lNoArgs = TestModel.Funct(lNone, a -> 1);
        assertEquals(DexiString.SDexiQQArgs, assertThrows(EDexiEvaluationError.class, () -> new DexiQQ2Model(lNoArgs)).getMessage());
    }

    @Test
    void evaluatesOffsetAlternatives()
    {
        // TOP = min(F, B), F = A div 2; A has 4 values, the others 2.
        DexiModel lModel = new DexiModel();
        DexiAttribute lTop = TestModel.Add(lModel.getRoot(), "TOP", 2);
        DexiAttribute lF = TestModel.Add(lTop, "F", 2);
        DexiAttribute lB = TestModel.Add(lTop, "B", 2);
        DexiAttribute lA = TestModel.Add(lF, "A", 4);
        DexiTabularFunction lFunctF = TestModel.Funct(lF, a -> a[0]/2);
        TestModel.Funct(lTop, a -> Math.min(a[0], a[1]));
        // QQ1 on F: weight 0.4 (slope of 0, 0, 1, 1), class 0 spans -0.2..0.6 and maps to -0.5..0.5
        assertArrayEquals(new double[] {0.375, N}, new DexiQQ1Model(lFunctF).Evaluate(new int[] {1}, new double[] {0.25}), 1e-9);

        DexiOffAlternative lAlt1 = new DexiOffAlternative("a1", "");
        lAlt1.setAsFloat(lA, 1.25);
        lAlt1.setAsInt(lB, 1);
        DexiOffAlternative lAlt2 = new DexiOffAlternative("a2", "");
        lAlt2.setAsDexiValue(lA, new DexiIntSet(new int[] {1, 2}));
        lAlt2.setAsDexiValue(lB, new DexiIntSet(new int[] {0, 1}));
        DexiOffAlternative lAlt3 = new DexiOffAlternative("a3", "");
        lAlt3.setAsInt(lA, 3);
        lModel.getOffAlternatives().add(lAlt1);
        lModel.getOffAlternatives().add(lAlt2);
        lModel.getOffAlternatives().add(lAlt3);
        new DexiQQEvaluator(lModel).Evaluate();

        assertArrayEquals(new double[] {0.375, N}, lAlt1.getValue(lF), 1e-9);
        // TOP: weights 0.5 and 0.5; class 0 spans -0.5..1 over rules (0,0), (0,1), (1,0), class 1 0.5..1.5
        // rule (0,1) with offsets (0.375, 0): sum 0.6875, -0.5 + 1.1875 / 1.5
        assertArrayEquals(new double[] {7/24.0, N}, lAlt1.getValue(lTop), 1e-9);
        // F: A = 1 gives 0.25 in class 0, A = 2 gives 0.75 = class 1 - 0.25. TOP: class 0 from
        // (0,0), (0,1), (1,0) at -1/12, 1/4 and 1/12 (their mean), class 1 from (1,1) at 0.875
        assertArrayEquals(new double[] {0.25, -0.25}, lAlt2.getValue(lF), 1e-9);
        assertArrayEquals(new double[] {1/12.0, -0.125}, lAlt2.getValue(lTop), 1e-9);
        // no value of B: TOP stays unset
        assertArrayEquals(new double[] {N, 0.25}, lAlt3.getValue(lF), 1e-9);
        assertNull(lAlt3.getValue(lTop));
    }
}
