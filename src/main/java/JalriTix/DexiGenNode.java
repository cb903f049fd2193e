package JalriTix;

import java.util.ArrayList;

/**
 * A node of DexiGenerator: one attribute with the links to it folded in, its input nodes (one per
 * input of the attribute, in input order, so a node linked twice is listed twice), its output
 * nodes, the attribute's values in the current alternative and its rules grouped by value.
 */
class DexiGenNode
{
    protected DexiAttribute fAttribute;
    protected ArrayList<DexiAttribute> fAttributes = new ArrayList<DexiAttribute>();
    protected ArrayList<DexiGenNode> fInputs = new ArrayList<DexiGenNode>();
    protected ArrayList<DexiGenNode> fOutputs = new ArrayList<DexiGenNode>();
    protected int[] fCurrentValues;
    protected int[][][] fRules;

    DexiGenNode(DexiAttribute aAttribute)
    {
        fAttribute = aAttribute;
        fAttributes.add(aAttribute);
    }

    public DexiAttribute getAttribute()
    {
        return fAttribute;
    }

    /**
     * The attribute followed by the links to it.
     */
    public ArrayList<DexiAttribute> getAttributes()
    {
        return fAttributes;
    }

    public void AddLink(DexiAttribute aLink)
    {
        fAttributes.add(aLink);
    }

    public void AddInput(DexiGenNode aNode)
    {
        fInputs.add(aNode);
    }

    /**
     * A null node (the parent of the goal has none) is not added.
     */
    public void AddOutput(DexiGenNode aNode)
    {
        if (aNode != null)
            fOutputs.add(aNode);
    }

    public ArrayList<DexiGenNode> getInputs()
    {
        return fInputs;
    }

    public ArrayList<DexiGenNode> getOutputs()
    {
        return fOutputs;
    }

    public int getInpCount()
    {
        return fInputs.size();
    }

    public boolean getIsTerminal()
    {
        return fInputs.isEmpty();
    }

    /**
     * The value indices of the attribute in the current alternative; the whole scale when that
     * value is undefined.
     */
    public int[] getCurrentValues()
    {
        return fCurrentValues;
    }

    /**
     * getRules()[v] holds the input values of each rule of the attribute's tabular function whose
     * value includes v; made on first use.
     */
    public int[][][] getRules()
    {
        if (fRules == null)
        {
            DexiTabularFunction lFunct = (DexiTabularFunction) fAttribute.getFunct();
            ArrayList<ArrayList<int[]>> lRules = new ArrayList<ArrayList<int[]>>();
            for (int v = 0; v < fAttribute.getScale().getCount(); v++)
                lRules.add(new ArrayList<int[]>());
            for (int lRule = 0; lRule < lFunct.getCount(); lRule++)
            {
                DexiValue lValue = lFunct.getRuleValue(lRule);
                if (DexiValue.MetaClass.Instance.ValueIsDefined(lValue) && lValue.getIsInteger())
                    for (int v : lValue.getAsIntSet())
                        lRules.get(v).add(lFunct.getArgValues(lRule));
            }
            fRules = new int[lRules.size()][][];
            for (int v = 0; v < fRules.length; v++)
                fRules[v] = lRules.get(v).toArray(new int[0][]);
        }
        return fRules;
    }

    /**
     * Any value for a terminal node; for an aggregate node, a value some rule gives.
     */
    public boolean IsAdmissible(int aValue)
    {
        return getIsTerminal() || (getRules()[aValue].length > 0);
    }
}
