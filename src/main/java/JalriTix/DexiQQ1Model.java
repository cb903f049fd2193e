package JalriTix;

import TorvaRa.Utils;

/**
 * The linear qualitative-quantitative model of a tabular function. Each ordered argument gets a
 * weight: its coefficient in the least-squares linear fit of the defined rules' values on the
 * arguments' value indices (DexiTabularFunction.LinearFit). Unordered arguments weigh 0. Per
 * class, the weighted sum of the arguments over the rules that hold the class, each argument
 * anywhere within its value plus or minus 0.5, spans a range that is mapped linearly onto the
 * class band, class - 0.5 to class + 0.5.
 */
public class DexiQQ1Model extends DexiQModel
{
    double[] fWeights;
    /**
     * Indexed by class: the range of the weighted sum over the rules holding the class (low
     * +Infinity and high -Infinity for a class no rule holds).
     */
    double[] fLow;
    double[] fHigh;

    public DexiQQ1Model(DexiTabularFunction aFunct)
    {
        super(aFunct);
        // half the spread of the weighted sum over one rule's arguments, each within +-0.5
        double lHalf = 0;
        double[] lFit = aFunct.LinearFit();
        fWeights = Utils.NewFltArray(getArgCount(), 0);
        for (int i = 0; i < getArgCount(); i++)
        {
            if (aFunct.getArgAttribute(i).getScale().getOrder() != DexiOrder.None)
                fWeights[i] = lFit[i + 1];
            lHalf = lHalf + Math.abs(fWeights[i])/2;
        }
        fLow = Utils.NewFltArray(getClassCount(), Double.POSITIVE_INFINITY);
        fHigh = Utils.NewFltArray(getClassCount(), Double.NEGATIVE_INFINITY);
        for (int r = 0; r < aFunct.getCount(); r++)
            if (aFunct.getRuleDefined(r))
            {
                double lSum = WeightedSum(aFunct.getArgValues(r), null);
                for (int c = aFunct.getRuleValLow(r); c <= aFunct.getRuleValHigh(r); c++)
                    if (aFunct.getRuleValue(r).Member(c))
                    {
                        fLow[c] = Math.min(fLow[c], lSum - lHalf);
                        fHigh[c] = Math.max(fHigh[c], lSum + lHalf);
                    }
            }
    }

    /**
     * The weighted sum of the arguments aArgs plus their offsets aOffs (none when null).
     */
    protected double WeightedSum(int[] aArgs, double[] aOffs)
    {
        double Result = 0;
        for (int i = 0; i < getArgCount(); i++)
            Result = Result + fWeights[i]*(aArgs[i] + ((aOffs == null) ? 0 : aOffs[i]));
        return Result;
    }

    /**
     * For each class the rule's value holds, the weighted sum of aArgs and aOffs mapped from the
     * class's range onto its band (the class itself when all weights are 0); NaN for the other
     * classes and for all of them when the rule is undefined; null when aArgs has no rule.
     */
    public double[] Evaluate(int[] aArgs, double[] aOffs)
    {
        double[] Result = null;
        int lRule = getFunct().IndexOfRule(aArgs);
        if (lRule < 0)
            return Result;
        Result = Offsets.NewClassOffsets(getClassCount());
        if (!getFunct().getRuleDefined(lRule))
            return Result;
        double lSum = WeightedSum(aArgs, aOffs);
        for (int c = getFunct().getRuleValLow(lRule); c <= getFunct().getRuleValHigh(lRule); c++)
            if (getFunct().getRuleValue(lRule).Member(c))
                Result[c] = (fHigh[c] > fLow[c]) ? c - 0.5 + (lSum - fLow[c])/(fHigh[c] - fLow[c]) : c;
        return Result;
    }
}
