package JalriTix;

/**
 * A function given by a table of rules: one rule per combination of the inputs' value indices,
 * each holding the value of the attribute for that combination. Rules are numbered with the last
 * argument changing fastest; a new table holds no values.
 */
public class DexiTabularFunction extends DexiFunction
{
    protected int[] fArgCounts;
    protected DexiValue[] fRuleValues;

    public DexiTabularFunction(DexiAttribute aAttribute)
    {
        super(aAttribute);
        int lCount = 1;
        fArgCounts = new int[aAttribute.getInpCount()];
        for (int i = 0; i < fArgCounts.length; i++)
        {
            fArgCounts[i] = aAttribute.getInputs(i).getScale().getCount();
            lCount = lCount * fArgCounts[i];
        }
        fRuleValues = new DexiValue[lCount];
    }

    public int getArgCount()
    {
        return fArgCounts.length;
    }

    public int getCount()
    {
        return fRuleValues.length;
    }

    public DexiValue getRuleValue(int aRule)
    {
        return fRuleValues[aRule];
    }

    public void setRuleValue(int aRule, DexiValue aValue)
    {
        fRuleValues[aRule] = aValue;
    }

    /**
     * The input value indices of a rule.
     */
    public int[] getArgValues(int aRule)
    {
        int[] Result = new int[fArgCounts.length];
        for (int i = fArgCounts.length - 1; i >= 0; i--)
        {
            Result[i] = aRule % fArgCounts[i];
            aRule = aRule / fArgCounts[i];
        }
        return Result;
    }

    /**
     * The rule of the given input value indices, or -1 when one lies off its scale.
     */
    public int IndexOfRule(int[] aArgs)
    {
        int Result = 0;
        for (int i = 0; i < fArgCounts.length; i++)
        {
            if ((aArgs[i] < 0) || (aArgs[i] >= fArgCounts[i]))
                return -1;
            Result = Result * fArgCounts[i] + aArgs[i];
        }
        return Result;
    }

    @Override
    public DexiValue Evaluate(int[] aArgs)
    {
        DexiValue Result = null;
        int lRule = IndexOfRule(aArgs);
        Result = (lRule < 0) ? null : fRuleValues[lRule];
        return Result;
    }

    /**
     * The input attribute of argument aArg.
     */
    public DexiAttribute getArgAttribute(int aArg)
    {
        return fAttribute.getInputs(aArg);
    }

    /**
     * A new array of the rules aRules, or of every rule when aRules is null.
     */
    public int[] SelectRules(int[] aRules)
    {
        int[] Result = null;
        Result = (aRules == null) ? TorvaRa.Utils.RangeArray(getCount(), 0, 1) : TorvaRa.Utils.CopyIntArray(aRules, 0, -1);
        return Result;
    }

    /**
     * Those of aRules, in their order, whose argument aArg has the value index aValue.
     */
    public int[] SelectRulesFrom(int[] aRules, int aArg, int aValue)
    {
        int[] Result = null;
        int lCount = 0;
        int[] lRules = new int[(aRules == null) ? 0 : aRules.length];
        for (int i = 0; i < lRules.length; i++)
            if (getArgValues(aRules[i])[aArg] == aValue)
                lRules[lCount++] = aRules[i];
        Result = TorvaRa.Utils.CopyIntArray(lRules, 0, lCount);
        return Result;
    }

    /**
     * The share of each output value among aRules. Each rule counts 1, spread over the values of
     * its rule value in proportion to their memberships: a set or interval shares it equally among
     * its members, so 0:1 adds 0.5 to each. An undefined rule adds nothing, so the shares then sum
     * to less than 1. No rules give all zeros.
     */
    public double[] ClassProb(int[] aRules)
    {
        double[] Result = null;
        Result = TorvaRa.Utils.NewFltArray(fAttribute.getScale().getCount(), 0.0);
        int lCount = (aRules == null) ? 0 : aRules.length;
        for (int i = 0; i < lCount; i++)
        {
            DexiValue lValue = fRuleValues[aRules[i]];
            TorvaRa.Distribution lDistr = DexiValue.MetaClass.Instance.ValueIsDefined(lValue) ? lValue.getAsDistribution() : null;
            double lSum = 0.0;
            if (lDistr != null)
                for (double lMem : lDistr.Distr)
                    lSum += lMem;
            if (lSum > 0.0)
                for (int v = 0; v < lDistr.Distr.length; v++)
                    Result[lDistr.Base + v] += lDistr.Distr[v] / lSum / lCount;
        }
        return Result;
    }

    /**
     * True when all of aRules have equal values, and for no rules.
     */
    public boolean ValuesEqual(int[] aRules)
    {
        boolean Result = true;
        for (int i = 1; Result && (i < ((aRules == null) ? 0 : aRules.length)); i++)
            Result = DexiValue.MetaClass.Instance.ValuesAreEqual(fRuleValues[aRules[0]], fRuleValues[aRules[i]]);
        return Result;
    }

    /**
     * Compares the argument value vectors of two rules: PrefCompare.Equal when they are equal,
     * Lower when every argument of aRule1 is at most that of aRule2, Greater when at least, and No
     * when neither holds. Unordered arguments are never compared: differing in one gives No.
     */
    public int CompareRules(int aRule1, int aRule2)
    {
        int Result = TorvaRa.PrefCompare.No;
        int[] lArgs1 = getArgValues(aRule1);
        int[] lArgs2 = getArgValues(aRule2);
        boolean lLower = true;
        boolean lGreater = true;
        for (int i = 0; i < lArgs1.length; i++)
        {
            if (lArgs1[i] != lArgs2[i] && getArgAttribute(i).getScale().getOrder() == DexiOrder.None)
                return Result;
            lLower = lLower && (lArgs1[i] <= lArgs2[i]);
            lGreater = lGreater && (lArgs1[i] >= lArgs2[i]);
        }
        if (lLower && lGreater)
            Result = TorvaRa.PrefCompare.Equal;
        else if (lLower)
            Result = TorvaRa.PrefCompare.Lower;
        else if (lGreater)
            Result = TorvaRa.PrefCompare.Greater;
        return Result;
    }

    protected double[] fActualWeights;
    protected double[] fNormActualWeights;

    /**
     * The least-squares linear fit of the defined rule values (each the middle of its lowest and
     * highest value) on the inputs' value indices: the intercept, then one coefficient per input.
     * A coefficient the rules leave undetermined is 0.
     */
    protected double[] LinearFit()
    {
        int lSize = getArgCount() + 1;
        // The normal equations of the fit over (1, x1, ..., xn), with the right-hand side last.
        double[][] lEq = new double[lSize][lSize + 1];
        double[] Result = new double[lSize];
        int[] lPivotCol = new int[lSize];
        int lPivots = 0;
        for (int lRule = 0; lRule < getCount(); lRule++)
        {
            if (!DexiValue.MetaClass.Instance.ValueIsDefined(fRuleValues[lRule]))
                continue;
            double[] lRow = new double[lSize + 1];
            int[] lArgs = getArgValues(lRule);
            lRow[0] = 1;
            for (int i = 0; i < lArgs.length; i++)
                lRow[i + 1] = lArgs[i];
            lRow[lSize] = (fRuleValues[lRule].getLowFloat() + fRuleValues[lRule].getHighFloat()) / 2;
            for (int r = 0; r < lSize; r++)
                for (int c = 0; c <= lSize; c++)
                    lEq[r][c] += lRow[r] * lRow[c];
        }
        // Gauss-Jordan elimination; a column without a pivot leaves its coefficient 0.
        for (int c = 0; (c < lSize) && (lPivots < lSize); c++)
        {
            int lMax = lPivots;
            for (int r = lPivots + 1; r < lSize; r++)
                if (Math.abs(lEq[r][c]) > Math.abs(lEq[lMax][c]))
                    lMax = r;
            if (Math.abs(lEq[lMax][c]) < 1e-9)
                continue;
            double[] lTemp = lEq[lMax];
            lEq[lMax] = lEq[lPivots];
            lEq[lPivots] = lTemp;
            for (int r = 0; r < lSize; r++)
                if (r != lPivots)
                {
                    double lFactor = lEq[r][c] / lEq[lPivots][c];
                    for (int k = c; k <= lSize; k++)
                        lEq[r][k] -= lFactor * lEq[lPivots][k];
                }
            lPivotCol[lPivots] = c;
            lPivots++;
        }
        for (int r = 0; r < lPivots; r++)
            Result[lPivotCol[r]] = lEq[r][lSize] / lEq[r][lPivotCol[r]];
        return Result;
    }

    /**
     * Estimates each input's weight in percent from the rules: the magnitudes of the LinearFit
     * coefficients, scaled to sum to 100. The normalized weights do the same on indices scaled to
     * 0..1 over each input's scale, i.e. with each coefficient times the input's value count less
     * one. An input the rules leave undetermined gets 0. The weights are computed once and again
     * only when aRecalc.
     */
    public void CalcActualWeights(boolean aRecalc)
    {
        if (!aRecalc && (fActualWeights != null))
            return;
        double[] lCoef = LinearFit();
        double[] lNorm = new double[lCoef.length];
        for (int i = 1; i < lCoef.length; i++)
        {
            lCoef[i] = Math.abs(lCoef[i]);
            lNorm[i] = lCoef[i] * (fArgCounts[i - 1] - 1);
        }
        fActualWeights = Percentages(lCoef);
        fNormActualWeights = Percentages(lNorm);
    }

    // aValues[1..] in percent of their sum (0 when the sum is 0).
    private static double[] Percentages(double[] aValues)
    {
        double[] Result = new double[aValues.length - 1];
        double lSum = 0;
        for (int i = 1; i < aValues.length; i++)
            lSum += aValues[i];
        for (int i = 0; i < Result.length; i++)
            Result[i] = (lSum == 0) ? 0 : 100 * aValues[i + 1] / lSum;
        return Result;
    }

    public double[] getActualWeights()
    {
        return fActualWeights;
    }

    public double[] getNormActualWeights()
    {
        return fNormActualWeights;
    }

    /**
     * True when the rule has a defined value.
     */
    public boolean getRuleDefined(int aRule)
    {
        return DexiValue.MetaClass.Instance.ValueIsDefined(fRuleValues[aRule]);
    }

    /**
     * The lowest class of the rule's value.
     */
    public int getRuleValLow(int aRule)
    {
        return fRuleValues[aRule].getLowInt();
    }

    /**
     * The highest class of the rule's value.
     */
    public int getRuleValHigh(int aRule)
    {
        return fRuleValues[aRule].getHighInt();
    }

    /**
     * The rules, in order, whose arguments aArgs have the value indices aArgVals (index for index)
     * and whose value is defined and holds the class aClass: as one of its members when aMember,
     * otherwise as its only class.
     */
    public int[] SelectRules(boolean aMember, int[] aArgs, int[] aArgVals, int aClass)
    {
        int[] Result = null;
        int lCount = 0;
        int[] lRules = new int[getCount()];
        for (int r = 0; r < getCount(); r++)
        {
            boolean lSelect = getRuleDefined(r) && (aMember ? fRuleValues[r].Member(aClass) : (getRuleValLow(r) == aClass) && (getRuleValHigh(r) == aClass));
            int[] lArgValues = getArgValues(r);
            for (int i = 0; lSelect && (i < aArgs.length); i++)
                lSelect = lArgValues[aArgs[i]] == aArgVals[i];
            if (lSelect)
                lRules[lCount++] = r;
        }
        Result = TorvaRa.Utils.CopyIntArray(lRules, 0, lCount);
        return Result;
    }
}
