/*
 * Node of a decision tree. An inner node records the attribute and argument position it splits on,
 * together with an ordered list of children, while a leaf holds a class value. Each node also
 * keeps the rule indices that reached it and, once a split is chosen, a gain per argument. A
 * child's attribute values start as a single value and grow when MergeSubtrees joins equal
 * siblings. EqualSubtrees decides which siblings are equal by comparing whole subtrees
 * recursively.
 */
package JalriTix;

import TorvaRa.Utils;

import RemObjects.Elements.RTL.List;

import java.util.ArrayList;

public class DecisionTreeNode {
    DexiAttribute fSplitOn;
    int fAttIndex;
    /**
     * Values of the parent's split attribute that lead to this node; null at the root.
     */
    int[] fAttValues;
    /**
     * A node with no children acts as a leaf that holds this value.
     */
    DexiValue fClassValue;
    int[] fRules;
    /**
     * One entry per function argument, filled in by BestAttribute.
     */
    double[] fGains;
    ArrayList<DecisionTreeNode> fSubtrees;

    public DecisionTreeNode(int[] aRules) {
        this.fRules = aRules;
        this.fSubtrees = new ArrayList();
        this.fClassValue = null;
    }

    /**
     * Structural equality: same child count, the same split attribute by reference, equal class
     * values and pairwise equal children in order, with equal attribute value lists.
     */
    public static boolean EqualSubtrees(DecisionTreeNode aNode1, DecisionTreeNode aNode2) {
        boolean Result = false;
        Result = true;
        // The same reference counts as equal at once, including when both are null.
        if (aNode1 == aNode2) {
            return Result;
        } else if (aNode1.getCount() != aNode2.getCount()) {
            return false;
        } else if (aNode1.getSplitOn() != aNode2.getSplitOn()) {
            return false;
        } else if (!DexiValue.MetaClass.Instance.ValuesAreEqual(aNode1.getClassValue(), aNode2.getClassValue())) {
            return false;
        } else {
            int lastIndex = aNode1.getCount() - 1;
            int index = 0;
            if (index <= lastIndex) {
                int indexEnd = lastIndex + 1;

                do {
                    // Children must also cover the same value lists in the same order, so a child
                    // with [0, 2] differs from one with [2, 0].
                    if (!java.util.Arrays.equals(aNode1.getSubtree(index).getAttValues(), aNode2.getSubtree(index).getAttValues())
                            || !EqualSubtrees(aNode1.getSubtree(index), aNode2.getSubtree(index))) {
                        return false;
                    }
                } while (++index != indexEnd);
            }

            return Result;
        }
    }

    public void AddSubtree(DecisionTreeNode aNode) {
        this.fSubtrees.add(aNode);
    }

    // Index of the highest gain, or -1 when there are no gains
    public int BestGain() {
        int Result = 0;
        double[] gains = this.fGains;
        if ((gains != null ? gains.length : 0) == 0) {
            return -1;
        } else {
            Result = 0;

            gains = this.fGains;
            int lastIndex = (gains != null ? gains.length : 0) - 1;
            // Starts with index 0 as the best and scans from 1. Only a strictly larger gain
            // replaces the best, so ties keep the lowest index: gains [0.5, 0.8, 0.8] give 1.
            int index = 1;
            if (index <= lastIndex) {
                int indexEnd = lastIndex + 1;

                do {
                    if (!(this.fGains[index] <= this.fGains[Result])) {
                        Result = index;
                    }
                } while (++index != indexEnd);
            }

            return Result;
        }
    }

    // Joins equal sibling subtrees into one that covers all of their attribute values
    public void MergeSubtrees() {
        // getCount is read on every pass because removals shrink the list. After a removal, second
        // stays where it is, since the next sibling has shifted into that place.
        for(int first = 0; first < this.getCount() - 1; ++first) {
            int second = first + 1;

            while(second < this.getCount()) {
                if (EqualSubtrees(this.getSubtree(first), this.getSubtree(second))) {
                    // The kept subtree covers both value lists, so [0] and [2] become [0, 2], and
                    // the later sibling is dropped.
                    this.getSubtree(first).setAttValues(Utils.ConcatenateIntArrays(this.getSubtree(first).getAttValues(), this.getSubtree(second).getAttValues()));
                    this.fSubtrees.remove(second);
                } else {
                    ++second;
                }
            }
        }

    }

    public DexiAttribute getSplitOn() {
        return this.fSplitOn;
    }

    public void setSplitOn(DexiAttribute value) {
        this.fSplitOn = value;
    }

    public int getAttIndex() {
        return this.fAttIndex;
    }

    public void setAttIndex(int value) {
        this.fAttIndex = value;
    }

    public int[] getAttValues() {
        return this.fAttValues;
    }

    public void setAttValues(int[] value) {
        this.fAttValues = value;
    }

    public DexiValue getClassValue() {
        return this.fClassValue;
    }

    public void setClassValue(DexiValue value) {
        this.fClassValue = value;
    }

    public int[] getRules() {
        return this.fRules;
    }

    public double[] getGains() {
        return this.fGains;
    }

    public void setGains(double[] value) {
        this.fGains = value;
    }

    public int getCount() {
        return this.fSubtrees == null?0:this.fSubtrees.size();
    }

    public DecisionTreeNode getSubtree(int aIdx) {
        // Children keep insertion order, which is the scale-value order in which MakeValueTree
        // added them.
        return List.getItem__$mapped__(this.fSubtrees, aIdx);
    }
}
