/*
 * Tracks which attributes and which alternatives (by integer index) are selected. A null list or
 * set means everything is selected implicitly, and an empty one means nothing is. IsSelected
 * treats null as all, while the counts report -1 for it. The select and unselect methods switch
 * between the implicit and explicit forms as needed. The index-maintenance methods for
 * alternatives only touch an explicit set. Undo support takes a snapshot through the copy
 * constructor and restores it through AssignSelection.
 */
package JalriTix;

import TorvaRa.IUndoable;
import TorvaRa.SetOfInt;
import TorvaRa.UndoUtils;
import TorvaRa.Utils;

import java.util.ArrayList;

public class DexiSelection implements IUndoable {
    /**
     * Null means all attributes are selected; an empty list means none are.
     */
    protected ArrayList<DexiAttribute> fSelectedAttributes = null;

    public SetOfInt getSelectedAlternatives() {
        SetOfInt Result = null;
        // Returns a new set built from the field rather than the field itself, or null when all
        // alternatives are implicitly selected.
        Result = fSelectedAlternatives == null ? null : new SetOfInt(fSelectedAlternatives);
        return Result;
    }

    public int getAttCount() {
        int Result = 0;
        // -1 marks the implicit "all" state, which keeps it distinct from 0 for an explicit empty
        // selection.
        Result = fSelectedAttributes == null ? -1 : fSelectedAttributes.size();
        return Result;
    }

    public int getAltCount() {
        int Result = 0;
        // For null the result is -1; otherwise it is the length of the set's ints, and a null int
        // array counts as 0.
        Result = fSelectedAlternatives == null ? -1 : ((fSelectedAlternatives == null ? null : fSelectedAlternatives.getInts()) == null ? 0 : fSelectedAlternatives.getInts().length);
        return Result;
    }

    /**
     * Null means all alternatives are selected; an empty set means none are.
     */
    protected SetOfInt fSelectedAlternatives = null;

    public DexiSelection() {
    }

    public DexiSelection(DexiSelection aSelection) {
        this();
        AssignSelection(aSelection);
    }

    public void AssignSelection(DexiSelection aSelection) {
        // Both fields are replaced from aSelection, so any earlier selection in this object is
        // discarded.
        fSelectedAttributes = Utils.CopyList(aSelection.fSelectedAttributes);
        fSelectedAlternatives = SetOfInt.CopySet(aSelection.fSelectedAlternatives);
    }

    /**
     * Unlike IsSelected, an implicit all-selection answers false here, so only attributes in an
     * explicit list count.
     */
    public boolean IsExplicitlySelected(DexiAttribute aAtt) {
        boolean Result = false;
        Result = fSelectedAttributes == null ? false : fSelectedAttributes.contains(aAtt);
        return Result;
    }

    public boolean IsSelected(DexiAttribute aAtt) {
        boolean Result = false;
        Result = fSelectedAttributes == null ? true : fSelectedAttributes.contains(aAtt);
        return Result;
    }

    public boolean IsSelected(int aAlt) {
        boolean Result = false;
        Result = fSelectedAlternatives == null ? true : fSelectedAlternatives.Contains(aAlt);
        return Result;
    }

    public void SelectAttribute(DexiAttribute aAtt) {
        // The first explicit selection turns the implicit "all" into a list holding just this
        // attribute.
        if (fSelectedAttributes == null) {
            fSelectedAttributes = new ArrayList<DexiAttribute>();
        }
        // Keeps the list free of duplicates, so repeated selection of one attribute adds it once.
        if (fSelectedAttributes.contains(aAtt) == false) {
            fSelectedAttributes.add(aAtt);
        }
    }

    public void SelectAttributes(Iterable<DexiAttribute> aAttributes) {
        if (aAttributes != null) {
            for (DexiAttribute lAtt : aAttributes) {
                SelectAttribute(lAtt);
            }
        }
    }

    public void SelectAllAttributes() {
        fSelectedAttributes = null;
    }

    /**
     * Replaces the selection with exactly the given attributes. A null or empty iterable leaves an
     * explicit empty list, which means nothing is selected rather than all.
     */
    public void SelectAllAttributesExplicitly(Iterable<DexiAttribute> aAttributes) {
        UnSelectAllAttributes();
        SelectAttributes(aAttributes);
    }

    public void UnSelectAttribute(DexiAttribute aAtt) {
        // Under an implicit "all" there is no list to remove from, so the call does nothing.
        if (fSelectedAttributes != null) {
            if (aAtt != null) {
                fSelectedAttributes.remove(aAtt);
            }
        }
    }

    public void UnSelectAttributes(Iterable<DexiAttribute> aAttributes) {
        if (aAttributes != null) {
            for (DexiAttribute lAtt : aAttributes) {
                UnSelectAttribute(lAtt);
            }
        }
    }

    public void UnSelectAllAttributes() {
        fSelectedAttributes = new ArrayList<DexiAttribute>();
    }

    public boolean AllAlternativesSelected() {
        boolean Result = false;
        Result = fSelectedAlternatives == null;
        return Result;
    }

    public void SelectAlternative(int aAlt) {
        // Selecting one alternative while all are implicitly selected replaces that state with a
        // new set started from aAlt alone.
        if (fSelectedAlternatives == null) {
            fSelectedAlternatives = new SetOfInt(aAlt, aAlt);
        } else {
            fSelectedAlternatives.Include(aAlt);
        }
    }

    public void SelectAllAlternatives() {
        fSelectedAlternatives = null;
    }

    public void SelectAllAlternativesExplicitly(int aAltCount) {
        fSelectedAlternatives = new SetOfInt(0, aAltCount - 1);
    }

    public void UnSelectAlternative(int aAlt) {
        // Has no effect while all are implicitly selected; the two-argument overload below covers
        // that case.
        if (fSelectedAlternatives != null) {
            fSelectedAlternatives.Exclude(aAlt);
        }
    }

    /**
     * Makes 0..aAltCount-1 explicit first when all are implicit. For example, aAltCount 3 and aAlt
     * 1 end with an explicit selection of 0 and 2.
     */
    public void UnSelectAlternative(int aAlt, int aAltCount) {
        if (fSelectedAlternatives == null) {
            SelectAllAlternativesExplicitly(aAltCount);
        }
        UnSelectAlternative(aAlt);
    }

    public void UnSelectAllAlternatives() {
        fSelectedAlternatives = new SetOfInt();
    }

    /**
     * Index maintenance applies only to an explicit set. Under an implicit "all", every renumbered
     * alternative still reads as selected.
     */
    public void AddAlternative(int aAlt) {
        if (fSelectedAlternatives != null) {
            fSelectedAlternatives.IncludeIndex(aAlt);
        }
    }

    public void DeleteAlternative(int aAlt) {
        if (fSelectedAlternatives != null) {
            fSelectedAlternatives.ExcludeIndex(aAlt);
        }
    }

    public void MoveAlternative(int aFrom, int aTo) {
        if (fSelectedAlternatives != null) {
            fSelectedAlternatives.Move(aFrom, aTo);
        }
    }

    /**
     * Swaps the entries at aAlt-1 and aAlt, so MoveAlternativePrev(2) exchanges indices 1 and 2;
     * MoveAlternativeNext pairs aAlt with aAlt+1 instead.
     */
    public void MoveAlternativePrev(int aAlt) {
        if (fSelectedAlternatives != null) {
            fSelectedAlternatives.Exchange(aAlt - 1, aAlt);
        }
    }

    public void MoveAlternativeNext(int aAlt) {
        if (fSelectedAlternatives != null) {
            fSelectedAlternatives.Exchange(aAlt + 1, aAlt);
        }
    }

    public void ExchangeAlternatives(int aIdx1, int aIdx2) {
        if (fSelectedAlternatives != null) {
            fSelectedAlternatives.Exchange(aIdx1, aIdx2);
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this selection; null
     * means all.
     */
    public ArrayList<DexiAttribute> getSelectedAttributes() {
        return fSelectedAttributes;
    }
    public void setSelectedAttributes(ArrayList<DexiAttribute> value) {
        fSelectedAttributes = value;
    }

    public void setSelectedAlternatives(SetOfInt value) {
        fSelectedAlternatives = value;
    }

    /**
     * Only the attribute list is passed to UndoUtils.Include; the alternative set is not.
     */
    public void CollectUndoableObjects(ArrayList<IUndoable> aList) {
        UndoUtils.Include(aList, (Iterable) fSelectedAttributes);
    }

    /**
     * The snapshot is a new DexiSelection filled through AssignSelection.
     */
    public IUndoable GetUndoState() {
        IUndoable Result = null;
        Result = new DexiSelection(this);
        return Result;
    }

    /**
     * IUndoable interface
     */
    public void SetUndoState(IUndoable aState) {
        // Expects aState to come from GetUndoState; any other IUndoable type fails this cast.
        DexiSelection lSelection = (DexiSelection)aState;
        AssignSelection(lSelection);
    }

    public boolean EqualStateAs(IUndoable aObj) {
        boolean Result = false;
        if (((aObj instanceof DexiSelection) == false)) {
            return false;
        }
        DexiSelection lSel = !(aObj instanceof DexiSelection) ? null : (DexiSelection)aObj;
        if (lSel == this) {
            return true;
        }
        // Two states are equal only when both the attribute lists and the alternative sets compare
        // equal through the shared helpers.
        Result = Utils.EqualLists(lSel.fSelectedAttributes, fSelectedAttributes) == false ? false : SetOfInt.EqualSets(lSel.fSelectedAlternatives, fSelectedAlternatives);
        return Result;
    }
}
