package JalriTix;

/**
 * A decision model: a tree of attributes under a root that is not itself part of the model, and
 * the alternatives described on it.
 */
public class DexiModel
{
    protected DexiAttribute fRoot;
    protected DexiAlternatives fAlternatives = new DexiAlternatives();
    protected String fFileName;

    public DexiModel()
    {
        fRoot = new DexiAttribute("", "");
        fRoot.fModel = this;
    }

    public DexiAttribute getRoot()
    {
        return fRoot;
    }

    /**
     * The first attribute under the root, or null in an empty model.
     */
    public DexiAttribute getFirst()
    {
        DexiAttribute Result = null;
        Result = (fRoot.getInpCount() == 0) ? null : fRoot.getInputs(0);
        return Result;
    }

    public String getFileName()
    {
        return fFileName;
    }

    public int getAltCount()
    {
        return fAlternatives.getAltCount();
    }

    public DexiAlternative getAlternative(int aAlt)
    {
        return fAlternatives.getAlternative(aAlt);
    }

    public int AddAlternative(String aName, String aDescription)
    {
        return fAlternatives.AddAlternative(aName, aDescription);
    }

    /**
     * Evaluates every alternative of the model with the given evaluation type (see
     * DexiEvaluator.setEvalType).
     */
    public void Evaluate(int aEvalType)
    {
        DexiEvaluator lEvaluator = new DexiEvaluator(this);
        lEvaluator.setEvalType(aEvalType);
        lEvaluator.Evaluate(fAlternatives, null);
    }

    /**
     * The value of aRoot in alternative aAlt after moving each of its basic inputs aDiff steps,
     * one at a time (see DexiEvaluator.PlusMinus).
     */
    public DexiAlternative PlusMinus(int aAlt, int aDiff, DexiAttribute aRoot)
    {
        return new DexiEvaluator(this).PlusMinus(getAlternative(aAlt), aDiff, aRoot, null);
    }

    /**
     * Counts over the model's attributes (the hidden root is not one of them): a linked attribute
     * counts as linked only, the others as basic or aggregate. The depth is the deepest level;
     * there are no discretization functions in this library, so DiscretizeFunctions stays 0.
     */
    public DexiModelStatistics Statistics()
    {
        DexiModelStatistics Result = new DexiModelStatistics();
        int lInputs = 0;
        int lRules = 0;
        for (DexiAttribute lAtt : fRoot.CollectInputs(null))
        {
            Result.Attributes++;
            Result.Depth = Math.max(Result.Depth, lAtt.getLevel());
            if (lAtt.getIsLinked())
                Result.LinkedAttributes++;
            else if (lAtt.getIsBasic())
                Result.BasicAttributes++;
            else
            {
                Result.AggregateAttributes++;
                lInputs += lAtt.getInpCount();
                Result.MinWidth = (Result.AggregateAttributes == 1) ? lAtt.getInpCount() : Math.min(Result.MinWidth, lAtt.getInpCount());
                Result.MaxWidth = Math.max(Result.MaxWidth, lAtt.getInpCount());
                if (lAtt.getFunct() == null)
                    Result.UndefFunctions++;
            }
            if (lAtt.getScale() == null)
                Result.UndefScales++;
            else
            {
                Result.Scales++;
                if (lAtt.getScale().getIsDiscrete())
                    Result.DiscrScales++;
                else if (lAtt.getScale().getIsContinuous())
                    Result.ContScales++;
            }
            if (lAtt.getFunct() != null)
                Result.Functions++;
            if (lAtt.getFunct() instanceof DexiTabularFunction)
            {
                int lCount = ((DexiTabularFunction) lAtt.getFunct()).getCount();
                Result.TabularFunctions++;
                lRules += lCount;
                Result.MinRules = (Result.TabularFunctions == 1) ? lCount : Math.min(Result.MinRules, lCount);
                Result.MaxRules = Math.max(Result.MaxRules, lCount);
            }
        }
        Result.Width = (Result.AggregateAttributes == 0) ? 0 : (double) lInputs / Result.AggregateAttributes;
        Result.Rules = (Result.TabularFunctions == 0) ? 0 : (double) lRules / Result.TabularFunctions;
        Result.Alternatives = getAltCount();
        return Result;
    }
}
