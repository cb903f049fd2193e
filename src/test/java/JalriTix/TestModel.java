package JalriTix;

import java.util.function.ToIntFunction;

/**
 * The tests' model: ROOT = min(A, AGG) and AGG = min(B + C, 2), where A, B, AGG and ROOT have the
 * values v0..v2 and C has v0..v1.
 */
class TestModel
{
    final DexiModel fModel = new DexiModel();
    final DexiAttribute fRoot = Add(fModel.getRoot(), "ROOT", 3);
    final DexiAttribute fA = Add(fRoot, "A", 3);
    final DexiAttribute fAgg = Add(fRoot, "AGG", 3);
    final DexiAttribute fB = Add(fAgg, "B", 3);
    final DexiAttribute fC = Add(fAgg, "C", 2);

    TestModel()
    {
        Funct(fAgg, lArgs -> Math.min(lArgs[0] + lArgs[1], 2));
        Funct(fRoot, lArgs -> Math.min(lArgs[0], lArgs[1]));
    }

    static DexiAttribute Add(DexiAttribute aParent, String aName, int aCount)
    {
        String[] lNames = new String[aCount];
        for (int i = 0; i < aCount; i++)
            lNames[i] = "v" + i;
        DexiAttribute Result = new DexiAttribute(aName, "");
        Result.setScale(new DexiDiscreteScale(lNames));
        aParent.AddInput(Result);
        return Result;
    }

    static DexiTabularFunction Funct(DexiAttribute aAtt, ToIntFunction<int[]> aRule)
    {
        DexiTabularFunction Result = new DexiTabularFunction(aAtt);
        for (int lRule = 0; lRule < Result.getCount(); lRule++)
            Result.setRuleValue(lRule, new DexiIntSingle(aRule.applyAsInt(Result.getArgValues(lRule))));
        aAtt.setFunct(Result);
        return Result;
    }

    /**
     * Adds an alternative with the values of A, B and C and returns it.
     */
    DexiAlternative Alt(String aName, int aA, int aB, int aC)
    {
        int lAlt = fModel.AddAlternative(aName, "");
        fA.setAltValue(lAlt, new DexiIntSingle(aA));
        fB.setAltValue(lAlt, new DexiIntSingle(aB));
        fC.setAltValue(lAlt, new DexiIntSingle(aC));
        return fModel.getAlternative(lAlt);
    }
}
