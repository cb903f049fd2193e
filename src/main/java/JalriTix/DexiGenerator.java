package JalriTix;

import TorvaRa.Values;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Generates alternatives that give a goal attribute the next better or worse value than it has in a
 * current alternative. The goal and the attributes below it become nodes (HierarchyBuilder), down to
 * basic attributes and to the attributes to prune at, which are kept as a whole; SequenceBuilder
 * orders them and TreeFinder searches their rules for assignments, one value per node. The distance
 * of an assignment counts the steps its terminal nodes move from their current values in the chosen
 * direction (on an unordered scale, the steps to the nearest current value); steps the other way
 * are free. The search runs once per distance, from 0 up, so the alternatives come nearest first.
 */
public class DexiGenerator
{
    /**
     * Checks an assignment that reached the terminals: 0 accepts it, 1 rejects it, 2 ends the search.
     */
    public interface EmitCheck
    {
        int Invoke(int[] aAssignment, ArrayList<int[]> aFound);
    }

    /**
     * Takes an accepted assignment in place of DoEmit.
     */
    public interface Emit
    {
        void Invoke(int[] aAssignment, ArrayList<int[]> aFound);
    }

    /**
     * Decides, in place of the distance, whether the search goes on from a partial assignment.
     */
    public interface CanContinue
    {
        boolean Invoke(int[] aAssignment, ArrayList<int[]> aFound);
    }

    // Nodes in search order, terminals last; an assignment holds a value per node in this order.
    ArrayList<DexiGenNode> fNodes = new ArrayList<DexiGenNode>();
    HashMap<DexiAttribute, DexiGenNode> fAttToNode = new HashMap<DexiAttribute, DexiGenNode>();
    HashMap<DexiGenNode, Integer> fNodeToIndex = new HashMap<DexiGenNode, Integer>();
    // 0 improves the goal, 1 worsens it
    int fDirection;
    int fEmitCount;
    boolean fTerminated;
    protected DexiAttribute fGoal;
    protected DexiList<DexiAttribute> fPruneAt;
    protected int fCurrentDistanceInDir;
    protected EmitCheck fOnEmitCheck;
    protected Emit fOnEmit;
    protected CanContinue fOnCanContinue;

    /**
     * Builds the nodes for aGoal; aPruneAt (may be null) lists the attributes whose inputs are left
     * out.
     */
    public DexiGenerator(DexiAttribute aGoal, DexiList<DexiAttribute> aPruneAt) throws EDexiGeneratorError
    {
        fGoal = aGoal;
        fPruneAt = aPruneAt;
        if (aGoal == null)
            throw new EDexiGeneratorError(DexiString.SDexiGenNilAttribute);
        if (aGoal.getIsLinked())
            throw GenError(DexiString.SDexiGenLinkedAttribute, aGoal.getName());
        if (!HasDiscreteScale(aGoal))
            throw GenError(DexiString.SDexiGenScale, aGoal.getName());
        if (aGoal.getIsAggregate() && !IsPruned(aGoal) && !(aGoal.getFunct() instanceof DexiTabularFunction))
            throw GenError(DexiString.SDexiGenFunct, aGoal.getName());

        HierarchyBuilder lHierarchy = new HierarchyBuilder();
        lHierarchy.generator = this;
        lHierarchy.fAttList = new DexiList<DexiAttribute>();
        lHierarchy.fLinkList = new DexiList<DexiAttribute>();
        lHierarchy.CollectAttributes(aGoal);
        lHierarchy.MakeNodes();
        lHierarchy.IncludeLinks();
        DexiGenNode lGoal = fAttToNode.get(aGoal);
        lHierarchy.Structure(lGoal);

        SequenceBuilder lSequence = new SequenceBuilder();
        lSequence.fSequence = new ArrayList<DexiGenNode>();
        lSequence.AddAggregates(lGoal);
        lSequence.AddTerminals(lGoal);
        fNodes = lSequence.fSequence;

        int lScales = 0;
        int lFuncts = 0;
        for (int i = 0; i < fNodes.size(); i++)
        {
            DexiGenNode lNode = fNodes.get(i);
            fNodeToIndex.put(lNode, i);
            if (!HasDiscreteScale(lNode.getAttribute()))
                lScales++;
            else if (!lNode.getIsTerminal() && !(lNode.getAttribute().getFunct() instanceof DexiTabularFunction))
                lFuncts++;
        }
        if (lScales > 0)
            throw GenError(DexiString.SDexiGenNilScales, lScales);
        if (lFuncts > 0)
            throw GenError(DexiString.SDexiGenNilFuncts, lFuncts);
    }

    private static EDexiGeneratorError GenError(String aMessage, Object aArg)
    {
        return new EDexiGeneratorError(RemObjects.Elements.RTL.String.Format(aMessage, new Object[] {aArg}));
    }

    private static boolean HasDiscreteScale(DexiAttribute aAtt)
    {
        return (aAtt.getScale() != null) && aAtt.getScale().getIsDiscrete();
    }

    /**
     * The value indices of an int value; null otherwise.
     */
    private static int[] IntValues(DexiValue aValue)
    {
        return (DexiValue.MetaClass.Instance.ValueIsDefined(aValue) && aValue.getIsInteger()) ? aValue.getAsIntSet() : null;
    }

    /**
     * Copies of aAlt in which the goal gets the value next to its current one (the better one
     * when aImprove, otherwise the worse one; up on an unordered scale when improving) and every
     * node's attributes get the node's value, nearest first; empty when the goal has no such value.
     */
    public ArrayList<DexiAlternative> Generate(IDexiAlternative aAlt, boolean aImprove) throws EDexiGeneratorError
    {
        ArrayList<DexiAlternative> Result = new ArrayList<DexiAlternative>();
        if (aAlt == null)
            throw new EDexiGeneratorError(DexiString.SDexiGenNoAlternative);
        int[] lGoal = IntValues(aAlt.getValue(fGoal));
        if ((lGoal == null) || (lGoal.length == 0))
            throw new EDexiGeneratorError(DexiString.SDexiGenUndefGoal);
        fDirection = aImprove ? 0 : 1;
        int lTarget = (aImprove == (fGoal.getScale().getOrder() != DexiOrder.Descending)) ?
            Values.MaxValue(lGoal) + 1 : Values.MinValue(lGoal) - 1;
        if (!fGoal.getScale().InBounds(lTarget))
            return Result;

        int lMaxDistance = 0;
        for (DexiGenNode lNode : fNodes)
        {
            DexiScale lScale = lNode.getAttribute().getScale();
            int[] lValues = IntValues(aAlt.getValue(lNode.getAttribute()));
            lNode.fCurrentValues = ((lValues == null) || (lValues.length == 0)) ? Values.IntSet(lScale.getLowInt(), lScale.getHighInt()) : lValues;
            if (lNode.getIsTerminal())
                lMaxDistance += lScale.getCount() - 1;
        }

        TreeFinder lFinder = new TreeFinder();
        lFinder.generator = this;
        lFinder.fFound = new ArrayList<int[]>();
        fEmitCount = 0;
        fTerminated = false;
        // TreeFinder offers every assignment a pass reaches; the caller's callbacks get only those
        // at the pass's distance, so each once and nearest first.
        EmitCheck lOnEmitCheck = fOnEmitCheck;
        fOnEmitCheck = (aAssignment, aFound) -> (DistanceInDir(aAssignment) != fCurrentDistanceInDir) ? 1 :
            (lOnEmitCheck == null) ? 0 : lOnEmitCheck.Invoke(aAssignment, aFound);
        try
        {
            for (fCurrentDistanceInDir = 0; (fCurrentDistanceInDir <= lMaxDistance) && !fTerminated; fCurrentDistanceInDir++)
            {
                int[] lAssignment = new int[fNodes.size()];
                Arrays.fill(lAssignment, -1);
                lAssignment[0] = lTarget;
                lFinder.TryNode(0, lAssignment);
            }
        }
        finally
        {
            fOnEmitCheck = lOnEmitCheck;
        }

        for (int[] lFound : lFinder.fFound)
        {
            DexiAlternative lAlt = aAlt.Copy();
            for (int i = 0; i < fNodes.size(); i++)
                if (lFound[i] >= 0)
                    for (DexiAttribute lAtt : fNodes.get(i).getAttributes())
                        lAlt.setValue(lAtt, new DexiIntSingle(lFound[i]));
            Result.add(lAlt);
        }
        return Result;
    }

    boolean IsPruned(DexiAttribute aAtt)
    {
        return (fPruneAt != null) && fPruneAt.contains(aAtt);
    }

    void NewNode(DexiAttribute aAtt)
    {
        DexiGenNode lNode = new DexiGenNode(aAtt);
        fNodes.add(lNode);
        fAttToNode.put(aAtt, lNode);
    }

    int getNodeCount()
    {
        return fNodes.size();
    }

    /**
     * The distance the current search pass allows.
     */
    int getCurrentDistanceInDir()
    {
        return fCurrentDistanceInDir;
    }

    /**
     * The distance of a (partial) assignment, over its assigned terminal nodes; the same sum that
     * TreeFinder bounds while searching.
     */
    int DistanceInDir(int[] aAssignment)
    {
        int Result = 0;
        for (int i = 0; i < fNodes.size(); i++)
        {
            DexiGenNode lNode = fNodes.get(i);
            int lValue = aAssignment[i];
            if (!lNode.getIsTerminal() || (lValue < 0))
                continue;
            int[] lCurrent = lNode.getCurrentValues();
            int lOrder = lNode.getAttribute().getScale().getOrder();
            if (lOrder == DexiOrder.None)
            {
                int lMin = Integer.MAX_VALUE;
                for (int v : lCurrent)
                    lMin = Math.min(lMin, Math.abs(v - lValue));
                Result += lMin;
            }
            else if ((lOrder == DexiOrder.Ascending) ^ (fDirection == 1))
                Result += Math.max(0, lValue - Values.MaxValue(lCurrent));
            else
                Result += Math.max(0, Values.MinValue(lCurrent) - lValue);
        }
        return Result;
    }

    /**
     * Records a copy of an accepted assignment; Generate's check has already kept it to the
     * current distance.
     */
    void DoEmit(int[] aAssignment, ArrayList<int[]> aFound)
    {
        aFound.add(aAssignment.clone());
    }

    public EmitCheck getOnEmitCheck()
    {
        return fOnEmitCheck;
    }

    public void setOnEmitCheck(EmitCheck aOnEmitCheck)
    {
        fOnEmitCheck = aOnEmitCheck;
    }

    public Emit getOnEmit()
    {
        return fOnEmit;
    }

    public void setOnEmit(Emit aOnEmit)
    {
        fOnEmit = aOnEmit;
    }

    public CanContinue getOnCanContinue()
    {
        return fOnCanContinue;
    }

    public void setOnCanContinue(CanContinue aOnCanContinue)
    {
        fOnCanContinue = aOnCanContinue;
    }
}
