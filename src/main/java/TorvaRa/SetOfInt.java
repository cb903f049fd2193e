package TorvaRa;

import java.util.TreeSet;

/**
 * A set of ints, such as indices of selected alternatives. Include/Exclude/Contains work on
 * values; IncludeIndex, ExcludeIndex, Move and Exchange follow the insertion, deletion, move or
 * exchange of the indexed items, so the members keep denoting the same items.
 */
public class SetOfInt {
    TreeSet<Integer> fSet = new TreeSet<Integer>();

    public SetOfInt() {
    }

    /**
     * A copy of aSet.
     */
    public SetOfInt(SetOfInt aSet) {
        fSet.addAll(aSet.fSet);
    }

    /**
     * All ints aLow..aHigh; empty when aHigh is below aLow.
     */
    public SetOfInt(int aLow, int aHigh) {
        for (int i = aLow; i <= aHigh; i++) {
            fSet.add(i);
        }
    }

    /**
     * Null gives null.
     */
    public static SetOfInt CopySet(SetOfInt aSet) {
        SetOfInt Result = null;
        Result = aSet == null ? null : new SetOfInt(aSet);
        return Result;
    }

    /**
     * Equal when both are null, or both hold the same members.
     */
    public static boolean EqualSets(SetOfInt aSet1, SetOfInt aSet2) {
        boolean Result = false;
        Result = (aSet1 == null || aSet2 == null) ? aSet1 == aSet2 : aSet1.fSet.equals(aSet2.fSet);
        return Result;
    }

    public int getCount() {
        return fSet.size();
    }

    /**
     * The members in ascending order.
     */
    public int[] getInts() {
        int[] Result = null;
        Result = new int[fSet.size()];
        int i = 0;
        for (int lInt : fSet) {
            Result[i++] = lInt;
        }
        return Result;
    }

    public boolean Contains(int aInt) {
        return fSet.contains(aInt);
    }

    public void Include(int aInt) {
        fSet.add(aInt);
    }

    public void Exclude(int aInt) {
        fSet.remove(aInt);
    }

    /**
     * An item is inserted at aIdx: members from aIdx on move up by one, and aIdx (the new item)
     * is included.
     */
    public void IncludeIndex(int aIdx) {
        Remap(x -> Utils.InsertIndex(x, aIdx));
        fSet.add(aIdx);
    }

    /**
     * The item at aIdx is deleted: aIdx is excluded and members above it move down by one.
     */
    public void ExcludeIndex(int aIdx) {
        fSet.remove(aIdx);
        Remap(x -> Utils.DeleteIndex(x, aIdx));
    }

    /**
     * The item at aFrom is moved to position aTo (see Utils.MoveIndex).
     */
    public void Move(int aFrom, int aTo) {
        Remap(x -> Utils.MoveIndex(x, aFrom, aTo));
    }

    /**
     * The items at aIdx1 and aIdx2 change places, so their membership is swapped.
     */
    public void Exchange(int aIdx1, int aIdx2) {
        Remap(x -> x == aIdx1 ? aIdx2 : x == aIdx2 ? aIdx1 : x);
    }

    void Remap(java.util.function.IntUnaryOperator aMap) {
        TreeSet<Integer> lSet = new TreeSet<Integer>();
        for (int lInt : fSet) {
            lSet.add(aMap.applyAsInt(lInt));
        }
        fSet = lSet;
    }
}
