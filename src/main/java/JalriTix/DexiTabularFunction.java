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
}
