package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class DexiGeneratorTest
{
    final TestModel fTest = new TestModel();
    final DexiEvaluator fEvaluator = new DexiEvaluator(fTest.fModel);
    // A = 1, B = 0, C = 1: AGG = 1, ROOT = 1
    final DexiAlternative fAlt = fTest.Alt("cur", 1, 0, 1);

    DexiGeneratorTest()
    {
        fEvaluator.Evaluate(fAlt, null);
    }

    /**
     * The values of A, B and C (and AGG when aAgg) of each alternative, after checking that it
     * evaluates to aRoot.
     */
    String Digits(ArrayList<DexiAlternative> aAlts, int aRoot, boolean aAgg)
    {
        StringBuilder Result = new StringBuilder();
        for (DexiAlternative lAlt : aAlts)
        {
            assertEquals(aRoot, lAlt.getValue(fTest.fRoot).getAsInteger());
            if (!aAgg)
            {
                fEvaluator.Evaluate(lAlt, null);
                assertEquals(aRoot, lAlt.getValue(fTest.fRoot).getAsInteger());
            }
            Result.append(' ');
            for (DexiAttribute lAtt : new DexiAttribute[] {fTest.fA, fTest.fB, fTest.fC, fTest.fAgg})
                if (aAgg || (lAtt != fTest.fAgg))
                    Result.append(lAlt.getValue(lAtt).getAsInteger());
        }
        return Result.toString().trim();
    }

    @Test
    void generatesNearestFirst() throws EDexiGeneratorError
    {
        DexiGenerator lGen = new DexiGenerator(fTest.fRoot, null);
        // Up: A and B each one step up (distance 2), then B two steps up (3; C going down is free).
        assertEquals("211 220 221", Digits(lGen.Generate(fAlt, true), 2, false));
        // Down: one step down (distance 1; B or A going up is free), then two (A and C).
        assertEquals("001 011 021 100 200 000 010 020", Digits(lGen.Generate(fAlt, false), 0, false));
        assertEquals(1, fAlt.getValue(fTest.fRoot).getAsInteger());
        assertEquals(0, fAlt.getValue(fTest.fB).getAsInteger());

        // On descending scales "better" is toward lower indices.
        for (DexiAttribute lAtt : new DexiAttribute[] {fTest.fRoot, fTest.fA, fTest.fB, fTest.fC})
            lAtt.getScale().setOrder(DexiOrder.Descending);
        assertEquals("001 011 021 100 200 000 010 020", Digits(lGen.Generate(fAlt, true), 0, false));
        // On an unordered scale any step counts: A going up from 1 to 2 is no longer free.
        for (DexiAttribute lAtt : new DexiAttribute[] {fTest.fRoot, fTest.fB, fTest.fC})
            lAtt.getScale().setOrder(DexiOrder.Ascending);
        fTest.fA.getScale().setOrder(DexiOrder.None);
        assertEquals("001 011 021 100 000 010 020 200", Digits(lGen.Generate(fAlt, false), 0, false));
        // The best goal value cannot improve.
        fAlt.setValue(fTest.fRoot, new DexiIntSingle(2));
        assertTrue(lGen.Generate(fAlt, true).isEmpty());
    }

    @Test
    void prunedAttributeKeptAsWhole() throws EDexiGeneratorError
    {
        DexiList<DexiAttribute> lPrune = new DexiList<DexiAttribute>();
        lPrune.add(fTest.fAgg);
        DexiGenerator lGen = new DexiGenerator(fTest.fRoot, lPrune);
        // B and C stay; AGG gets the value it needs.
        assertEquals("2012", Digits(lGen.Generate(fAlt, true), 2, true));
    }

    @Test
    void errors() throws EDexiGeneratorError
    {
        DexiGenerator lGen = new DexiGenerator(fTest.fRoot, null);
        fAlt.setValue(fTest.fRoot, null);
        assertEquals(DexiString.SDexiGenUndefGoal, assertThrows(EDexiGeneratorError.class, () -> lGen.Generate(fAlt, true)).getMessage());
        assertEquals(DexiString.SDexiGenNoAlternative, assertThrows(EDexiGeneratorError.class, () -> lGen.Generate(null, true)).getMessage());

        fTest.fAgg.setFunct(null);
        assertEquals("Attribute hierarchy contains 1 attribute(s) with undefined or inappropriate functions",
            assertThrows(EDexiGeneratorError.class, () -> new DexiGenerator(fTest.fRoot, null)).getMessage());
        assertEquals("Attempted to add an attribute with an inappropriate function: \"AGG\"",
            assertThrows(EDexiGeneratorError.class, () -> new DexiGenerator(fTest.fAgg, null)).getMessage());
        fTest.fB.setScale(null);
        assertEquals("Attempted to add an attribute with an inappropriate scale: \"B\"",
            assertThrows(EDexiGeneratorError.class, () -> new DexiGenerator(fTest.fB, null)).getMessage());
    }

    @Test
    void callerEndsSearch() throws EDexiGeneratorError
    {
        DexiGenerator lGen = new DexiGenerator(fTest.fRoot, null);
        // Ends the search at the first assignment that reaches the terminals after one is recorded.
        lGen.setOnEmitCheck((aAssignment, aFound) -> aFound.isEmpty() ? 0 : 2);
        assertEquals("211", Digits(lGen.Generate(fAlt, true), 2, false));

        // The callbacks are offered each assignment once, nearest first.
        ArrayList<int[]> lOffered = new ArrayList<int[]>();
        lGen.setOnEmitCheck((aAssignment, aFound) -> lOffered.add(aAssignment) && (lOffered.size() > 2) ? 2 : 0);
        assertEquals("001 011", Digits(lGen.Generate(fAlt, false), 0, false));
        lGen.setOnEmitCheck(null);
        lGen.setOnEmit((aAssignment, aFound) -> aFound.add(aAssignment.clone()));
        assertEquals("001 011 021 100 200 000 010 020", Digits(lGen.Generate(fAlt, false), 0, false));
    }
}
