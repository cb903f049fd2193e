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
     * when neither holds.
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
}
