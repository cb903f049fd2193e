/*
 * Builds a decision tree from the rules of a tabular function and then evaluates argument vectors
 * against it. MakeTree creates a root node that holds all rules. MakeValueTree then splits each
 * node on the argument with the highest gain, making one child per scale value, and removes that
 * argument from the candidates of the subtree. A node whose rules agree becomes a leaf. MergeNode
 * then walks the finished tree bottom-up and joins equal sibling subtrees. Evaluate follows the
 * children whose value lists hold each argument, and CheckTree compares that result with every
 * rule.
 */
package JalriTix;

import TorvaRa.SetOfInt;
import TorvaRa.Utils;

public class DecisionTree {

    /**
     * Set by the constructor and setMeasure. A change only affects trees built by a later MakeTree
     * call.
     */
    int fMeasure;
    /**
     * Stays null until MakeTree runs with a function set.
     */
    DecisionTreeNode fRoot;
    DexiTabularFunction fFunct;

    // Measure 0 uses entropy, any other uses the Gini index
    protected double Impurity(double[] aProb) {
        double Result = 0.0D;
        Result = this.fMeasure == 0 ? Utils.Entropy(aProb) : Utils.Gini(aProb);
        return Result;
    }

    /**
     * Gain per argument is parent impurity minus the size-weighted impurity of each value's
     * subset. Arguments outside aAtts get gain -Infinity, so that they are never picked, and an
     * empty rule set gives all zeros. For example, 4 rules with impurity 1.0 split into two pure
     * halves give 1.0 - 0.5*0 - 0.5*0 = 1.0.
     */
    protected double[] CalculateGains(int[] aRules, SetOfInt aAtts) {
        double[] Result = null;
        Result = Utils.NewFltArray(this.fFunct.getArgCount(), 0.0D);
        int count = aRules != null ? aRules.length : 0;
        if (count == 0) {
            return Result;
        }

        double[] P0 = this.fFunct.ClassProb(aRules);
        double E0 = this.Impurity(P0);
        int lastAtt = this.fFunct.getArgCount() - 1;
        int att = 0;
        if (att <= lastAtt) {
            int attEnd = lastAtt + 1;

            do {
                if (aAtts.Contains(att)) {
                    DexiAttribute lAtt = this.fFunct.getArgAttribute(att);
                    double lGain = E0;

                    // Each value's subset is weighted by its share of the node's rules, so a value
                    // that selects no rules subtracts nothing.
                    int lastValue = lAtt.getScale().getCount() - 1;
                    int v = 0;
                    if (v <= lastValue) {
                        int valueEnd = lastValue + 1;

                        do {
                            int[] lPart = this.fFunct.SelectRulesFrom(aRules, att, v);
                            double[] Pp = this.fFunct.ClassProb(lPart);
                            double Ep = this.Impurity(Pp);
                            lGain -= ((double) (lPart != null ? lPart.length : 0) / (double) count) * Ep;
                        } while (++v != valueEnd);
                    }

                    Result[att] = lGain;
                } else {
                    Result[att] = Double.NEGATIVE_INFINITY;
                }
            } while (++att != attEnd);
        }

        return Result;
    }

    /**
     * Throws when no candidate argument is left. Otherwise it stores the gains on the node and
     * returns the position of the largest. Arguments outside the set carry -Infinity, so one of
     * the candidates wins.
     */
    protected int BestAttribute(DecisionTreeNode aNode, SetOfInt aAtts) throws Throwable {
        int Result = 0;
        if (aAtts.getCount() < 1) {
            throw new AssertionError("(aAtts.Count >= 1)");
        } else {
            aNode.setGains(this.CalculateGains(aNode.getRules(), aAtts));
            Result = aNode.BestGain();
            return Result;
        }
    }

    protected void MergeSubtrees() {
        MergeNode(this.getRoot());
    }

    protected void MakeValueTree(DecisionTreeNode aNode, SetOfInt aAtts) throws Throwable {
        // Leaf case: when ValuesEqual reports that the node's rules agree, the node gets the first
        // rule's value, or an undefined value if it has no rules, and no split is made.
        if (this.fFunct.ValuesEqual(aNode.getRules())) {
            int[] rules = aNode.getRules();
            aNode.setClassValue((rules != null ? rules.length : 0) == 0
                    ? new DexiUndefinedValue()
                    : this.fFunct.getRuleValue(aNode.getRules()[0]));
        } else {
            // The chosen argument is dropped from a copy of the set, so each child's subtree keeps
            // its own candidates and never splits on this argument again.
            int lAtt = this.BestAttribute(aNode, aAtts);
            SetOfInt lAtts = SetOfInt.CopySet(aAtts);
            lAtts.Exclude(lAtt);
            // SplitOn is the attribute that EqualSubtrees compares by reference, and AttIndex is
            // the argument position that Evaluate reads.
            aNode.setSplitOn(this.fFunct.getAttribute().getInputs(lAtt));
            aNode.setAttIndex(lAtt);

            int lastValue = aNode.getSplitOn().getScale().getCount() - 1;
            int v = 0;
            if (v <= lastValue) {
                int valueEnd = lastValue + 1;

                do {
                    // Each scale value v gets its own child, holding the rules that
                    // SelectRulesFrom picks for that value and starting with attribute values [v];
                    // merging may widen this list later.
                    int[] lRules = this.fFunct.SelectRulesFrom(aNode.getRules(), lAtt, v);
                    DecisionTreeNode lNode = new DecisionTreeNode(lRules);
                    lNode.setAttValues(new int[]{v});
                    aNode.AddSubtree(lNode);
                    // Recursion ends because each level removes one candidate. If the set runs out
                    // before the rules agree, BestAttribute throws.
                    this.MakeValueTree(lNode, lAtts);
                } while (++v != valueEnd);
            }

        }
    }

    /**
     * Leaves the tree empty; set a function and call MakeTree to build it.
     */
    public DecisionTree(int aMeasure) {
        this.fMeasure = aMeasure;
        this.fFunct = null;
        this.fRoot = null;
    }

    /**
     * Builds the tree at once, so any error during building escapes from the constructor.
     */
    public DecisionTree(DexiTabularFunction aFunct, int aMeasure) throws Throwable {
        this(aMeasure);
        this.fFunct = aFunct;
        this.MakeTree();
    }

    public void MakeTree() throws Throwable {
        this.fRoot = null;
        if (this.fFunct != null) {
            this.fRoot = new DecisionTreeNode(this.fFunct.SelectRules(null));
            // Every argument from 0 to ArgCount-1 starts as a candidate for splitting.
            this.MakeValueTree(this.fRoot, new SetOfInt(0, this.fFunct.getArgCount() - 1));
            // Merging waits until the whole tree exists, because it compares complete subtrees.
            this.MergeSubtrees();
        }
    }

    public DexiValue Evaluate(int[] aArgs) {
        DexiValue Result = null;
        // Local recursive helper. A node with no children returns its class value. Otherwise the
        // helper reads the argument at the node's AttIndex and descends into the first child whose
        // value list contains it.
        Result = (new Object() {
            DexiValue EvaluateNode(DecisionTreeNode aNode) {
                DexiValue Result = null;
                Result = null;
                if (aNode == null) {
                    return Result;
                } else {
                    if (aNode.getCount() == 0) {
                        Result = aNode.getClassValue();
                    } else {
                        int v = aArgs[aNode.getAttIndex()];
                        int lastIndex = aNode.getCount() - 1;
                        int index = 0;
                        if (index <= lastIndex) {
                            int indexEnd = lastIndex + 1;

                            do {
                                if (Utils.IntArrayContains(aNode.getSubtree(index).getAttValues(), v)) {
                                    return EvaluateNode(aNode.getSubtree(index));
                                }
                            } while (++index != indexEnd);
                        }

                        // No child covers this argument value, so the result is null; a null root
                        // also gives null.
                        return Result;
                    }
                    return Result;
                }
            }
        }).EvaluateNode(this.getRoot());
        return Result;
    }

    public boolean CheckTree() {
        boolean Result = false;
        Result = false;

        // Evaluates every rule's argument vector and returns false at the first mismatch. A
        // function with no rules gives true.
        int lastRule = this.getFunct().getCount() - 1;
        int r = 0;
        if (r <= lastRule) {
            int ruleEnd = lastRule + 1;

            do {
                int[] lArgs = this.getFunct().getArgValues(r);
                DexiValue lDT = this.Evaluate(lArgs);
                DexiValue lRule = this.getFunct().getRuleValue(r);
                if (!DexiValue.MetaClass.Instance.ValuesAreEqual(lDT, lRule)) {
                    return Result;
                }
            } while (++r != ruleEnd);
        }

        Result = true;
        return Result;
    }

    public int getMeasure() {
        return this.fMeasure;
    }

    public void setMeasure(int value) {
        this.fMeasure = value;
    }

    public DecisionTreeNode getRoot() {
        return this.fRoot;
    }

    public DexiTabularFunction getFunct() {
        return this.fFunct;
    }

    public void setFunct( DexiTabularFunction value) {
        this.fFunct = value;
    }

    /**
     * Post-order: children are merged before their parent, so when the parent compares siblings,
     * their subtrees already carry their merged value lists.
     */
    void MergeNode(DecisionTreeNode aNode) {
        int lastIndex = aNode.getCount() - 1;
        int index = 0;
        if (index <= lastIndex) {
            int indexEnd = lastIndex + 1;

            do {
                MergeNode(aNode.getSubtree(index));
            } while (++index != indexEnd);
        }

        aNode.MergeSubtrees();
    }
}
