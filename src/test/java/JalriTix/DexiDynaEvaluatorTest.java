/*
 * Runs dynamic evaluation on a small model in which output *X, computed from _X and S, is fed back
 * into _X, and checks the resulting traces. Run starts each trace from an alternative with _X 0
 * and a chosen S. Column and Prob read one attribute across the trace entries or from the trace's
 * probabilistic summary. The tests cover stopping at a repeated state, an iteration limit, a free
 * input driven by a value sequence, a lag set in an attribute description, and errors for
 * malformed links.
 */
package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * Model: *X = f(_X, S) with f(x, 1) = 1, 2, 1 for x = 0, 1, 2 and f(x, 0) = 0; *X feeds _X.
 */
class DexiDynaEvaluatorTest
{
    final DexiModel fModel = new DexiModel();
    final DexiAttribute fOut = TestModel.Add(fModel.getRoot(), "*X", 3);
    final DexiAttribute fInp = TestModel.Add(fOut, "_X", 3);
    final DexiAttribute fS = TestModel.Add(fOut, "S", 2);

    DexiDynaEvaluatorTest()
    {
        TestModel.Funct(fOut, a -> a[1] == 0 ? 0 : a[0] == 1 ? 2 : 1);
    }

    DexiDynaTrace Run(DexiDynaEvaluator aEval, DexiValueSequences aSeq, DexiValue aS) throws Throwable
    {
        DexiAlternative lAlt = new DexiAlternative("A", "");
        lAlt.setValue(fInp, new DexiIntSingle(0));
        lAlt.setValue(fS, aS);
        return aEval.DynaEvaluate(lAlt, null, aSeq);
    }

    static String Column(DexiDynaTrace aTrace, DexiAttribute aAtt)
    {
        // Joins each entry's integer value, e.g. 012 for three entries.
        String Result = "";
        for (int i = 0; i < aTrace.getAltCount(); i++)
            Result += aTrace.getAltValue(i, aAtt).getAsInteger();
        return Result;
    }

    static String Prob(DexiDynaTrace aTrace, DexiAttribute aAtt)
    {
        // Formats the summary value with memberships to three decimals, e.g. 1/0.500;2/0.500.
        return aTrace.getProbAlternative().getValue(aAtt).ToString(true, 3);
    }

    @Test
    void runUntilAStateRepeats() throws Throwable
    {
        DexiDynaEvaluator lEval = new DexiDynaEvaluator(fModel);
        // The *X to _X pair is the one dynamic link, and no description sets a lag.
        assertEquals(1, lEval.getDynaLinkCount());
        assertEquals(0, lEval.getMaxLag());
        DexiDynaTrace lTrace = Run(lEval, null, new DexiIntSingle(1));
        // _X: 0, 1, 2; the next state (_X 1, *X 2) repeats entry 1
        assertEquals("012", Column(lTrace, fInp));
        assertEquals("121", Column(lTrace, fOut));
        assertEquals(1, lTrace.getTraceEntry());
        assertEquals("A", lTrace.getInitialAlternative().getName());
        assertEquals("A[2]", lTrace.getAlternative(2).getName());
        // only the cycle (entries 1 and 2) counts, not the initial entry
        assertEquals("1/0.500;2/0.500", Prob(lTrace, fOut));
        assertEquals("1/0.500;2/0.500", Prob(lTrace, fInp));
        // S stays 1 throughout, so it gets all the weight.
        assertEquals("1/1.000", Prob(lTrace, fS));
        // set values count evenly over their members: with S {0; 1}, *X goes {0; 1}, {0; 1; 2},
        // {0; 1; 2}, and the cycle is the last entry
        lTrace = Run(lEval, null, new DexiIntSet(new int[] {0, 1}));
        assertEquals(2, lTrace.getTraceEntry());
        // Cycle entry 2 has *X {0; 1; 2}, each member weighing 1/3.
        assertEquals("0/0.333;1/0.333;2/0.333", Prob(lTrace, fOut));
        assertEquals("0/0.500;1/0.500", Prob(lTrace, fS));
    }

    @Test
    void runLimitedByMaxIterations() throws Throwable
    {
        DexiDynaEvaluator lEval = new DexiDynaEvaluator(fModel);
        lEval.setMaxIterations(2);
        DexiDynaTrace lTrace = Run(lEval, null, new DexiIntSingle(1));
        assertEquals("012", Column(lTrace, fInp));
        // Two iterations give the initial entry plus two more, and -1 marks that no state
        // repeated.
        assertEquals(-1, lTrace.getTraceEntry());
        // without a repeat the whole trace counts
        assertEquals("1/0.667;2/0.333", Prob(lTrace, fOut));
        lEval.setMaxIterations(1);
        // One iteration leaves two entries.
        assertEquals("01", Column(Run(lEval, null, new DexiIntSingle(1)), fInp));
    }

    @Test
    void freeInputFollowsSequence() throws Throwable
    {
        DexiValueSequences lSeq = new DexiValueSequences();
        lSeq.AddSequence(fS, new DexiValueSequence(new int[] {1, 1, 0}, BeyondSequence.Stay));
        DexiDynaTrace lTrace = Run(new DexiDynaEvaluator(fModel), lSeq, null);
        // S takes item n at step n and keeps the last item beyond; step 4 repeats step 3
        assertEquals("1100", Column(lTrace, fS));
        assertEquals("0120", Column(lTrace, fInp));
        assertEquals("1200", Column(lTrace, fOut));
        assertEquals(3, lTrace.getTraceEntry());
        // Only entry 3, where *X is 0, forms the cycle.
        assertEquals("0/1.000", Prob(lTrace, fOut));
    }

    @Test
    void lagReadFromDescription() throws Throwable
    {
        DexiModel lModel = new DexiModel();
        DexiAttribute lOut = TestModel.Add(lModel.getRoot(), "*X", 3);
        DexiAttribute lInp = new DexiAttribute("_X", "LAG=1");
        // The input is built with its own scale and description, so the LAG=1 it carries takes
        // effect.
        lInp.setScale(new DexiDiscreteScale("a", "b", "c"));
        lOut.AddInput(lInp);
        TestModel.Funct(lOut, a -> a[0] == 1 ? 2 : 1);
        DexiDynaEvaluator lEval = new DexiDynaEvaluator(lModel);
        assertEquals(1, lEval.getMaxLag());
        DexiAlternative lAlt = new DexiAlternative("A", "");
        lAlt.setValue(lInp, new DexiIntSingle(0));
        DexiDynaTrace lTrace = lEval.DynaEvaluate(lAlt, null, null);
        // step 1 has no entry one back and keeps _X; step 2 reads *X of entry 0; step 3 repeats
        // entry 2 (a forced step 1 equal to entry 0 is kept)
        assertEquals("001", Column(lTrace, lInp));
        assertEquals("112", Column(lTrace, lOut));
        assertEquals(2, lTrace.getTraceEntry());
    }

    @Test
    void badLinks()
    {
        TestModel.Add(fModel.getRoot(), "*x", 3);
        // Link sources are compared ignoring case, so *x clashes with *X.
        EDexiEvaluationError lErr = assertThrows(EDexiEvaluationError.class, () -> new DexiDynaEvaluator(fModel));
        assertEquals("Duplicate dynamic link source: \"*X\"", lErr.getMessage());

        DexiModel lModel = new DexiModel();
        TestModel.Add(TestModel.Add(lModel.getRoot(), "*Y", 3), "_Y", 2);
        lErr = assertThrows(EDexiEvaluationError.class, () -> new DexiDynaEvaluator(lModel));
        // _Y has 2 values and *Y has 3, so the link is refused.
        assertEquals("Incompatible dynamic link scales: \"_Y\" and \"*Y\"", lErr.getMessage());
    }

    @Test
    void lagOf()
    {
        // The key is matched ignoring case within ';'-separated parts.
        assertEquals(2, DexiDynaEvaluator.LagOf("x; lag=2"));
        // With spaces around '=' no lag is read, giving 0.
        assertEquals(0, DexiDynaEvaluator.LagOf("LAG = 2"));
        // A part whose value is not a number is passed over, and the first numeric one wins.
        assertEquals(3, DexiDynaEvaluator.LagOf("LAG=a;LAG=3;LAG=4"));
        assertEquals(0, DexiDynaEvaluator.LagOf(""));
    }
}
