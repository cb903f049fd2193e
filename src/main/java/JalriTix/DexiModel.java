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
}
