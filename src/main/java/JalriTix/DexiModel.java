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
     * counts as linked only, the others as basic or aggregate. The depth is the deepest level.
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
            if (lAtt.getFunct() instanceof DexiDiscretizeFunction)
                Result.DiscretizeFunctions++;
        }
        Result.Width = (Result.AggregateAttributes == 0) ? 0 : (double) lInputs / Result.AggregateAttributes;
        Result.Rules = (Result.TabularFunctions == 0) ? 0 : (double) lRules / Result.TabularFunctions;
        Result.Alternatives = getAltCount();
        return Result;
    }

    protected DexiSettings fSettings = new DexiSettings();
    protected java.util.ArrayList<DexiOffAlternative> fOffAlternatives = new java.util.ArrayList<DexiOffAlternative>();
    /**
     * The alternatives taken out of the selection; a new model selects every alternative.
     */
    protected TorvaRa.SetOfInt fUnselected = new TorvaRa.SetOfInt();

    public DexiSettings getSettings()
    {
        return fSettings;
    }

    /**
     * The model's alternatives with class offsets (empty in a new model), index for index with
     * its alternatives.
     */
    public java.util.ArrayList<DexiOffAlternative> getOffAlternatives()
    {
        return fOffAlternatives;
    }

    /**
     * The alternatives' names in order; each entry holds its alternative.
     */
    public DexiStrings<DexiObject> getAltNames()
    {
        DexiStrings<DexiObject> Result = new DexiStrings<DexiObject>();
        for (int i = 0; i < getAltCount(); i++)
            Result.Add(getAlternative(i));
        return Result;
    }

    public boolean getSelected(int aAlt)
    {
        return !fUnselected.Contains(aAlt);
    }

    public void setSelected(int aAlt, boolean aSelected)
    {
        if (aSelected)
            fUnselected.Exclude(aAlt);
        else
            fUnselected.Include(aAlt);
    }

    /**
     * The first attribute in tree order with the ID aID; null when none has it.
     */
    public DexiAttribute AttributeByID(String aID)
    {
        DexiAttribute Result = null;
        for (DexiAttribute lAtt : fRoot.CollectInputs(null))
            if ((Result == null) && aID.equals(lAtt.getID()))
                Result = lAtt;
        return Result;
    }

    /**
     * The first attribute in tree order named aName; null when none is.
     */
    public DexiAttribute InputAttributeByName(String aName)
    {
        DexiAttribute Result = null;
        for (DexiAttribute lAtt : fRoot.CollectInputs(null))
            if ((Result == null) && aName.equals(lAtt.getName()))
                Result = lAtt;
        return Result;
    }

    /**
     * The attribute named by a path as DexiAttribute.SecureParentPath writes it: the names from a
     * top attribute down, joined by one of DexiString.SPathSeparators. The separators are tried
     * in their order and the first that leads along the names to an attribute gives it; null when
     * none does. Among inputs of the same name the first is taken.
     */
    public DexiAttribute AttributeByPath(String aPath)
    {
        DexiAttribute Result = null;
        for (int s = 0; (Result == null) && (s < DexiString.SPathSeparators.length); s++)
        {
            Result = fRoot;
            for (String lName : aPath.split(java.util.regex.Pattern.quote(DexiString.SPathSeparators[s]), -1))
            {
                DexiAttribute lParent = Result;
                Result = null;
                for (int i = 0; (lParent != null) && (Result == null) && (i < lParent.getInpCount()); i++)
                    if (lName.equals(lParent.getInputs(i).getName()))
                        Result = lParent.getInputs(i);
            }
        }
        return Result;
    }

    /**
     * Attributes keep an ID that no attribute before them in tree order holds; every other one
     * (every attribute when aRenew) gets a new ID: its name, or the name followed by "_2", "_3",
     * ... when that is taken. Afterwards no two attributes share an ID.
     */
    public void MakeUniqueAttributeIDs(boolean aRenew)
    {
        java.util.HashSet<String> lIDs = new java.util.HashSet<String>();
        DexiList<DexiAttribute> lNew = new DexiList<DexiAttribute>();
        for (DexiAttribute lAtt : fRoot.CollectInputs(null))
            if (aRenew || (lAtt.fID == null) || !lIDs.add(lAtt.fID))
                lNew.add(lAtt);
        for (DexiAttribute lAtt : lNew)
        {
            lAtt.fID = lAtt.getName();
            for (int i = 2; !lIDs.add(lAtt.fID); i++)
                lAtt.fID = lAtt.getName() + "_" + i;
        }
    }
}
