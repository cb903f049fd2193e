/*
 * Exercises DexiEvaluator on the shared test model, where AGG aggregates B and C and ROOT
 * aggregates A and AGG, and on a model with a discretized continuous input. Each test sets input
 * values on one alternative, evaluates it and reads back the aggregated values. Evaluation type,
 * expansion of undefined inputs, out-of-bounds handling and pruning are changed per test; JUnit
 * builds a fresh instance for each test method, so these settings do not carry over.
 */
package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import TorvaRa.Values;
import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class DexiEvaluatorTest
{
    final TestModel fTest = new TestModel();
    final DexiEvaluator fEvaluator = new DexiEvaluator(fTest.fModel);

    @Test
    void evaluatesAlternatives()
    {
        DexiAlternative lAlt = fTest.Alt("a", 2, 1, 1);
        fEvaluator.Evaluate(lAlt, null);
        assertEquals(2, lAlt.getValue(fTest.fAgg).getAsInteger());
        assertEquals(2, lAlt.getValue(fTest.fRoot).getAsInteger());

        fTest.Alt("b", 1, 0, 0);
        fTest.fModel.Evaluate(0);
        assertEquals(0, fTest.fRoot.getAltValue(1).getAsInteger());
        // A single-valued input gives a DexiIntSingle result, not a one-member set.
        assertTrue(fTest.fRoot.getAltValue(0) instanceof DexiIntSingle);

        // Without C, AGG and ROOT have no value and keep none of the old ones.
        lAlt.setValue(fTest.fC, null);
        fEvaluator.Evaluate(lAlt, null);
        assertNull(lAlt.getValue(fTest.fAgg));
        assertNull(lAlt.getValue(fTest.fRoot));
    }

    @Test
    void setsAndDistributions()
    {
        DexiAlternative lAlt = fTest.Alt("a", 2, 0, 1);
        lAlt.setValue(fTest.fB, new DexiIntSet(new int[] {0, 1}));
        fEvaluator.Evaluate(lAlt, null);
        DexiValue lRoot = lAlt.getValue(fTest.fRoot);
        assertTrue(lRoot instanceof DexiIntInterval);
        // B {0, 1} with A 2 and C 1 gives ROOT the interval 1 to 2.
        assertArrayEquals(new int[] {1, 2}, lRoot.getAsIntSet());

        lAlt.setValue(fTest.fB, new DexiDistribution(Values.Distr(0, new double[] {0.2, 0.8})));
        lAlt.setValue(fTest.fC, new DexiDistribution(Values.Distr(0, new double[] {0.5, 0.5})));
        fEvaluator.setEvalType(2);
        fEvaluator.Evaluate(lAlt, null);
        // Products of memberships, summed per output value: 0.1, 0.4 + 0.1, 0.4.
        double[] lExpected = {0.1, 0.5, 0.4};
        for (int i = 0; i < 3; i++)
            assertEquals(lExpected[i], Values.GetDistribution(lAlt.getValue(fTest.fAgg).getAsDistribution(), i), 1e-9);
        // Type 4 combines the same inputs differently, reaching 1.0 at value 1 and 0.25 at value
        // 0.
        fEvaluator.setEvalType(4);
        fEvaluator.Evaluate(lAlt, null);
        assertEquals(1.0, Values.GetDistribution(lAlt.getValue(fTest.fAgg).getAsDistribution(), 1), 1e-9);
        assertEquals(0.25, Values.GetDistribution(lAlt.getValue(fTest.fAgg).getAsDistribution(), 0), 1e-9);
    }

    @Test
    void undefinedAndOutOfBoundsInputs()
    {
        DexiAlternative lAlt = fTest.Alt("a", 2, 0, 1);
        lAlt.setValue(fTest.fB, null);
        fEvaluator.Evaluate(lAlt, null);
        assertNull(lAlt.getValue(fTest.fRoot));
        // With expansion 1 the missing B no longer blocks evaluation, and ROOT gets the set {1,
        // 2}.
        fEvaluator.setExpand(1);
        fEvaluator.Evaluate(lAlt, null);
        assertArrayEquals(new int[] {1, 2}, lAlt.getValue(fTest.fRoot).getAsIntSet());
        fEvaluator.setExpand(0);
        lAlt.setValue(fTest.fB, new DexiUndefinedValue());
        fEvaluator.Evaluate(lAlt, null);
        // An explicit undefined value, unlike null, reaches ROOT as undefined.
        assertTrue(lAlt.getValue(fTest.fRoot) instanceof DexiUndefinedValue);

        lAlt.setValue(fTest.fB, new DexiIntSingle(5));
        // Under the default out-of-bounds handling, the value 5 on B's scale is an error.
        EDexiEvaluationError lError = assertThrows(EDexiEvaluationError.class, () -> fEvaluator.Evaluate(lAlt, null));
        assertEquals("Value \"5\" is out of bounds of attribute \"B\"", lError.getMessage());
        fEvaluator.setOutMeans(1);
        lAlt.setValue(fTest.fC, new DexiIntSingle(0));
        fEvaluator.Evaluate(lAlt, null);
        assertEquals(2, lAlt.getValue(fTest.fAgg).getAsInteger());
        // The evaluator uses the out-of-bounds value without changing B's own value in the
        // alternative.
        assertEquals(5, lAlt.getValue(fTest.fB).getAsInteger());
    }

    @Test
    void linksAndPruning()
    {
        DexiAttribute lCopy = TestModel.Add(fTest.fModel.getRoot(), "COPY", 3);
        lCopy.setLink(fTest.fAgg);
        DexiAlternative lAlt = fTest.Alt("a", 2, 1, 0);
        fEvaluator.Evaluate(lAlt, null);
        // COPY takes the value of the attribute it links to.
        assertEquals(1, lAlt.getValue(lCopy).getAsInteger());

        DexiList<DexiAttribute> lPrune = new DexiList<DexiAttribute>();
        lPrune.add(fTest.fAgg);
        fEvaluator.setPruneAt(lPrune);
        lAlt.setValue(fTest.fAgg, new DexiIntSingle(0));
        fEvaluator.Evaluate(lAlt, null);
        // Pruned at AGG, evaluation keeps AGG's given 0 instead of computing it from B 1 and C 0,
        // and ROOT follows from that 0.
        assertEquals(0, lAlt.getValue(fTest.fRoot).getAsInteger());
        assertEquals(0, lAlt.getValue(fTest.fAgg).getAsInteger());
    }

    @Test
    void plusMinus()
    {
        DexiAlternative lAlt = fTest.Alt("a", 2, 1, 0);
        // PlusMinus records, for each input below ROOT, ROOT's value when that input alone moves
        // one step; A gets no entry for a step up from 2.
        DexiAlternative lPlus = fEvaluator.PlusMinus(lAlt, 1, fTest.fRoot, null);
        assertNull(lPlus.getValue(fTest.fA));
        assertEquals(2, lPlus.getValue(fTest.fB).getAsInteger());
        assertEquals(2, lPlus.getValue(fTest.fC).getAsInteger());
        DexiAlternative lMinus = fEvaluator.PlusMinus(lAlt, -1, fTest.fRoot, null);
        assertEquals(1, lMinus.getValue(fTest.fA).getAsInteger());
        assertEquals(0, lMinus.getValue(fTest.fB).getAsInteger());
        // C is at 0 and cannot step down, so it gets no entry.
        assertNull(lMinus.getValue(fTest.fC));
        // Step 0 just gives the current ROOT value, 1.
        assertEquals(1, fEvaluator.PlusMinus(lAlt, 0, fTest.fRoot, null).getValue(fTest.fRoot).getAsInteger());

        ArrayList<PlusMinusAlternative> lRange = fEvaluator.PlusMinus(lAlt, -1, -1, fTest.fRoot, null);
        int[] lSteps = new int[lRange.size()];
        for (int i = 0; i < lSteps.length; i++)
            lSteps[i] = lRange.get(i).getValue();
        // Each entry's getValue gives a step; asking for -1 and -1 still yields steps from -2 to 1
        // here.
        assertArrayEquals(new int[] {0, -2, -1, 1}, lSteps);
        assertEquals(-2, DexiEvaluator.MinusRange(lRange));
        // MinusRange and PlusRange give the lowest and highest step in the list.
        assertEquals(1, DexiEvaluator.PlusRange(lRange));
        assertEquals(3, fEvaluator.PlusMinus(lAlt, 1, 1, fTest.fRoot, null).size());

        // AGG(B = 1, C = 1) left undefined: C's step up gives no entry, not B's step's value.
        ((DexiTabularFunction) fTest.fAgg.getFunct()).setRuleValue(3, null);
        lPlus = fEvaluator.PlusMinus(fTest.Alt("b", 0, 1, 0), 1, fTest.fAgg, null);
        assertEquals(2, lPlus.getValue(fTest.fB).getAsInteger());
        assertNull(lPlus.getValue(fTest.fC));
    }

    @Test
    void discretizesContinuousInput()
    {
        // SIZE(LENGTH) with bounds 10 and 20: 10 (on a bound) gives v1, 25 gives v2, 3.5 gives v0.
        DexiModel lModel = new DexiModel();
        DexiAttribute lSize = TestModel.Add(lModel.getRoot(), "SIZE", 3);
        DexiAttribute lLength = new DexiAttribute("LENGTH", "");
        lLength.setScale(new DexiContinuousScale());
        lSize.AddInput(lLength);
        lSize.setFunct(new DexiDiscretizeFunction(lSize, new double[] {10, 20}));
        double[] lLengths = {10, 25, 3.5};
        int[] lExpected = {1, 2, 0};
        for (int i = 0; i < lLengths.length; i++)
            lLength.setAltValue(lModel.AddAlternative("a" + i, ""), new DexiFltSingle(lLengths[i]));
        lModel.Evaluate(0);
        for (int i = 0; i < lLengths.length; i++)
            assertEquals(lExpected[i], lSize.getAltValue(i).getAsInteger());
        // The discretization counts as one DiscretizeFunction in the model statistics.
        assertEquals(1, lModel.Statistics().DiscretizeFunctions);
    }
}
