package JalriTix;

import TorvaRa.Utils;

/**
 * A node of the model's tree. A basic attribute has no inputs and takes its value from the
 * alternative; an aggregate attribute's value comes from its inputs through its function. A
 * linked attribute takes the value of the attribute it links to.
 */
public class DexiAttribute extends DexiObject
{
    protected DexiModel fModel;
    protected DexiAttribute fParent;
    protected DexiList<DexiAttribute> fInputs = new DexiList<DexiAttribute>();
    protected DexiScale fScale;
    protected DexiFunction fFunct;
    protected DexiAttribute fLink;

    public DexiAttribute(String aName, String aDescription)
    {
        super(aName, aDescription);
    }

    /**
     * Adds aAtt as the last input of this attribute.
     */
    public void AddInput(DexiAttribute aAtt)
    {
        aAtt.fParent = this;
        fInputs.add(aAtt);
    }

    public DexiAttribute getParent()
    {
        return fParent;
    }

    public int getInpCount()
    {
        return fInputs.size();
    }

    public DexiAttribute getInputs(int aIdx)
    {
        return fInputs.get(aIdx);
    }

    public int InpIndex(DexiAttribute aAtt)
    {
        return fInputs.indexOf(aAtt);
    }

    /**
     * The number of ancestors: the model's root is at level 0.
     */
    public int getLevel()
    {
        int Result = 0;
        for (DexiAttribute lAtt = fParent; lAtt != null; lAtt = lAtt.fParent)
            Result++;
        return Result;
    }

    public DexiScale getScale()
    {
        return fScale;
    }

    public void setScale(DexiScale aScale)
    {
        fScale = aScale;
    }

    public DexiFunction getFunct()
    {
        return fFunct;
    }

    public void setFunct(DexiFunction aFunct)
    {
        fFunct = aFunct;
    }

    public DexiAttribute getLink()
    {
        return fLink;
    }

    public void setLink(DexiAttribute aLink)
    {
        fLink = aLink;
    }

    public boolean getIsBasic()
    {
        return fInputs.isEmpty();
    }

    public boolean getIsAggregate()
    {
        return !getIsBasic();
    }

    public boolean getIsLinked()
    {
        return fLink != null;
    }

    public boolean getIsBasicNonLinked()
    {
        return getIsBasic() && !getIsLinked();
    }

    /**
     * Adds the attributes of the subtree below this one that meet aCond (all when null) to
     * aList, in tree order.
     */
    public void CollectInputs(DexiList<DexiAttribute> aList, AttributeCondition aCond)
    {
        for (DexiAttribute lInp : fInputs)
        {
            if ((aCond == null) || aCond.Invoke(lInp))
                aList.Include(lInp);
            lInp.CollectInputs(aList, aCond);
        }
    }

    public DexiList<DexiAttribute> CollectInputs(boolean aIncludeThis, AttributeCondition aCond)
    {
        DexiList<DexiAttribute> Result = new DexiList<DexiAttribute>();
        if (aIncludeThis && ((aCond == null) || aCond.Invoke(this)))
            Result.add(this);
        CollectInputs(Result, aCond);
        return Result;
    }

    public DexiList<DexiAttribute> CollectInputs(AttributeCondition aCond)
    {
        return CollectInputs(false, aCond);
    }

    public void CollectBasicNonLinked(DexiList<DexiAttribute> aList)
    {
        CollectInputs(aList, new AttributeCondition()
        {
            public boolean Invoke(DexiAttribute aAtt)
            {
                return aAtt.getIsBasicNonLinked();
            }
        });
    }

    public DexiList<DexiAttribute> CollectBasicNonLinked()
    {
        DexiList<DexiAttribute> Result = new DexiList<DexiAttribute>();
        CollectBasicNonLinked(Result);
        return Result;
    }

    /**
     * The basic attributes whose values an evaluation of this attribute reads; a linked
     * attribute stands for the subtree it links to.
     */
    public DexiList<DexiAttribute> CollectBasicForEvaluation()
    {
        DexiList<DexiAttribute> Result = new DexiList<DexiAttribute>();
        CollectBasicForEvaluation(Result);
        return Result;
    }

    protected void CollectBasicForEvaluation(DexiList<DexiAttribute> aList)
    {
        if (fLink != null)
            fLink.CollectBasicForEvaluation(aList);
        else if (getIsBasic())
            aList.Include(this);
        else
            for (DexiAttribute lInp : fInputs)
                lInp.CollectBasicForEvaluation(aList);
    }

    /**
     * The whole range of a discrete scale; null otherwise.
     */
    public DexiValue FullValue()
    {
        DexiValue Result = null;
        if ((fScale != null) && fScale.getIsDiscrete())
            Result = new DexiIntInterval(fScale.getLowInt(), fScale.getHighInt());
        return Result;
    }

    /**
     * The value indices a float means on this attribute's scale: the nearest one when aRound,
     * otherwise the one or two it lies between; moved into the scale when aInBounds.
     */
    public int[] NumValues(double aFlt, boolean aInBounds, boolean aRound)
    {
        int[] Result = null;
        int lLow = (int) (aRound ? Math.round(aFlt) : Math.floor(aFlt));
        int lHigh = (int) (aRound ? Math.round(aFlt) : Math.ceil(aFlt));
        if (aInBounds)
        {
            lLow = Math.max(fScale.getLowInt(), Math.min(lLow, fScale.getHighInt()));
            lHigh = Math.max(fScale.getLowInt(), Math.min(lHigh, fScale.getHighInt()));
        }
        Result = (lLow == lHigh) ? new int[] {lLow} : new int[] {lLow, lHigh};
        return Result;
    }

    /**
     * Two spaces for each level below the first.
     */
    public String TreeIndent()
    {
        return Utils.ChString(Math.max(getLevel() - 1, 0), "  ");
    }

    protected DexiModel getModel()
    {
        DexiAttribute lAtt = this;
        while (lAtt.fParent != null)
            lAtt = lAtt.fParent;
        return lAtt.fModel;
    }

    /**
     * The value of this attribute in the model's alternative aAlt.
     */
    public DexiValue getAltValue(int aAlt)
    {
        return getModel().getAlternative(aAlt).getValue(this);
    }

    public void setAltValue(int aAlt, DexiValue aValue)
    {
        getModel().getAlternative(aAlt).setValue(this, aValue);
    }

    @Override
    public String toString()
    {
        return getName();
    }

    /**
     * Identifies the attribute within its model; set by DexiModel.MakeUniqueAttributeIDs, null
     * before.
     */
    protected String fID;

    public String getID()
    {
        return fID;
    }

    /**
     * The names from the model's top attribute down to this one, joined by the first of
     * aSeparators (DexiString.SPathSeparators when null) that none of the names contains, so
     * that DexiModel.AttributeByPath splits it back; by the first separator when each occurs.
     */
    public String SecureParentPath(String[] aSeparators)
    {
        String Result = null;
        String[] lSeps = (aSeparators == null) ? DexiString.SPathSeparators : aSeparators;
        java.util.ArrayList<String> lNames = new java.util.ArrayList<String>();
        for (DexiAttribute lAtt = this; lAtt.fParent != null; lAtt = lAtt.fParent)
            lNames.add(0, lAtt.getName());
        String lSep = null;
        for (int s = 0; (lSep == null) && (s < lSeps.length); s++)
            if (!String.join("", lNames).contains(lSeps[s]))
                lSep = lSeps[s];
        Result = String.join((lSep == null) ? lSeps[0] : lSep, lNames);
        return Result;
    }

    /**
     * The inputs whose scales have no order (DexiOrder.None), in input order.
     */
    public java.util.ArrayList<DexiAttribute> UnorderedInputs()
    {
        java.util.ArrayList<DexiAttribute> Result = new java.util.ArrayList<DexiAttribute>();
        for (DexiAttribute lInp : fInputs)
            if (lInp.getScale().getOrder() == DexiOrder.None)
                Result.add(lInp);
        return Result;
    }
}
