package JalriTix;

import TorvaRa.IntOffset;
import TorvaRa.Vectors;

import java.util.HashMap;

/**
 * Evaluates the offset alternatives of a model (DexiModel.getOffAlternatives) from the basic
 * attributes up, through one model (made by NewFunctModel) per tabular function. Values are class
 * offsets (see Offsets); the basic attributes' values are read as they are.
 */
public abstract class DexiQEvaluator
{
    DexiModel fModel;
    /**
     * The function models of the current Evaluate call, made when a function is first met.
     */
    HashMap<DexiTabularFunction, DexiQModel> fFunctModels;

    /**
     * The model that evaluates aFunct.
     */
    protected abstract DexiQModel NewFunctModel(DexiTabularFunction aFunct);

    /**
     * The value of an aggregate attribute from its inputs' values: every combination of the
     * classes in the inputs' values, each with its offset, is evaluated by the function's model,
     * and each class the results hold gets the mean of their offsets. Null when the attribute has
     * no tabular function or an input has no value; empty (all NaN) when an input's value is
     * empty.
     */
    protected double[] EvaluateAggregate(DexiOffAlternative aAlt, DexiAttribute aAtt)
    {
        double[] Result = null;
        if (!(aAtt.getFunct() instanceof DexiTabularFunction))
            return Result;
        DexiTabularFunction lFunct = (DexiTabularFunction) aAtt.getFunct();
        DexiQModel lModel = fFunctModels.get(lFunct);
        if (lModel == null)
        {
            lModel = NewFunctModel(lFunct);
            fFunctModels.put(lFunct, lModel);
        }
        int lCount = aAtt.getInpCount();
        IntOffset[][] lInputs = new IntOffset[lCount][];
        int[] lHigh = new int[lCount];
        for (int i = 0; i < lCount; i++)
        {
            lInputs[i] = aAlt.getAsIntOffsets(aAtt.getInputs(i));
            if (lInputs[i] == null)
                return Result;
            lHigh[i] = lInputs[i].length - 1;
        }
        Result = Offsets.NewClassOffsets(lModel.getClassCount());
        for (int i = 0; i < lCount; i++)
            if (lHigh[i] < 0)
                return Result;
        double[] lSums = new double[Result.length];
        int[] lHits = new int[Result.length];
        int[] lArgs = new int[lCount];
        double[] lOffs = new double[lCount];
        Vectors lVectors = new Vectors(new int[lCount], lHigh);
        do
        {
            for (int i = 0; i < lCount; i++)
            {
                IntOffset lOff = lInputs[i][lVectors.getVector()[i]];
                lArgs[i] = lOff.Int;
                lOffs[i] = lOff.Off;
            }
            double[] lValues = lModel.Evaluate(lArgs, lOffs);
            for (int c = 0; c < ((lValues == null) ? 0 : lValues.length); c++)
                if (!Double.isNaN(lValues[c]))
                {
                    lSums[c] = lSums[c] + lValues[c] - c;
                    lHits[c]++;
                }
        }
        while (lVectors.Next());
        for (int c = 0; c < Result.length; c++)
            if (lHits[c] > 0)
                Result[c] = lSums[c]/lHits[c];
        return Result;
    }

    /**
     * Evaluates the inputs before their parent. A linked attribute takes the value of the
     * attribute it links to; a basic one keeps its own.
     */
    protected void EvaluateAttribute(DexiOffAlternative aAlt, DexiAttribute aAtt)
    {
        if (aAtt.getLink() != null)
        {
            EvaluateAttribute(aAlt, aAtt.getLink());
            aAlt.setValue(aAtt, aAlt.getValue(aAtt.getLink()));
        }
        else if (aAtt.getIsAggregate())
        {
            for (int i = 0; i < aAtt.getInpCount(); i++)
                EvaluateAttribute(aAlt, aAtt.getInputs(i));
            aAlt.setValue(aAtt, EvaluateAggregate(aAlt, aAtt));
        }
    }

    public DexiQEvaluator(DexiModel aModel)
    {
        fModel = aModel;
    }

    /**
     * Evaluates every offset alternative of the model, with function models made afresh.
     */
    public void Evaluate()
    {
        fFunctModels = new HashMap<DexiTabularFunction, DexiQModel>();
        for (DexiOffAlternative lAlt : fModel.getOffAlternatives())
            EvaluateAttribute(lAlt, fModel.getRoot());
    }
}
