/*
 * Exercises the undo framework with Box, a small IUndoable holding an int and an optional child.
 * BoxUndo snapshots a fixed object list as an UndoState built against the current state, and
 * restores by applying a snapshot. Tests cover undo and redo order, sorting two snapshots' objects
 * into equal, different, added and deleted, and the UndoUtils collectors.
 */
package TorvaRa;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class UndoTest {

    static class Box implements IUndoable {
        int fValue;
        Box fChild;
        Box(int aValue) { fValue = aValue; }
        /**
         * Offers the child to IncludeRecursive so that collection follows links between boxes.
         */
        public void CollectUndoableObjects(ArrayList<IUndoable> aList) { UndoUtils.IncludeRecursive(aList, fChild); }
        /**
         * State equality goes by the int value only.
         */
        public boolean EqualStateAs(IUndoable aObj) { return aObj instanceof Box && ((Box) aObj).fValue == fValue; }
        public IUndoable GetUndoState() { return new Box(fValue); }
        public void SetUndoState(IUndoable aState) { fValue = ((Box) aState).fValue; }
    }

    static class BoxUndo extends UndoRedo<UndoState> {
        final ArrayList<IUndoable> fObjects;
        BoxUndo(ArrayList<IUndoable> aObjects) { fObjects = aObjects; }
        /**
         * Building against getState() lets the new snapshot reuse unchanged object states, as the
         * assertSame on a shows.
         */
        public UndoState GetObjectState() { return new UndoState(fObjects, getState()); }
        public void SetObjectState(UndoState aState) { aState.Apply(); }
    }

    @Test
    void undoAndRedoRestoreStatesInOrder() {
        Box lBox = new Box(1);
        BoxUndo lUndo = new BoxUndo(new ArrayList<>(List.of(lBox)));
        // SetState records the starting value 1, and each AddState after a change adds an undo
        // point.
        lUndo.SetState(null);
        lBox.fValue = 2;
        lUndo.AddState(null);
        lBox.fValue = 3;
        lUndo.AddState(null);
        lUndo.Undo();
        assertEquals(2, lBox.fValue);
        lUndo.Undo();
        assertEquals(1, lBox.fValue);
        assertFalse(lUndo.getCanUndo());
        // Undo with an empty history leaves the value as it is.
        lUndo.Undo();
        assertEquals(1, lBox.fValue);
        lUndo.Redo();
        assertEquals(2, lBox.fValue);
        assertEquals(1, lUndo.getRedoCount());
        lBox.fValue = 5;
        // A new state after an undo clears the redo list.
        lUndo.AddState(null);
        assertFalse(lUndo.getCanRedo());
        lUndo.Undo();
        assertEquals(2, lBox.fValue);
        lUndo.setActive(false);
        assertEquals(0, lUndo.getUndoCount() + lUndo.getRedoCount());
    }

    @Test
    void stateComparisonListsEqualDifferentAddedDeleted() {
        Box a = new Box(1), b = new Box(2), c = new Box(3), d = new Box(4);
        UndoState lOld = new UndoState(new ArrayList<>(List.of(a, b, d)), null);
        b.fValue = 20;
        UndoState lNew = new UndoState(new ArrayList<>(List.of(a, b, c)), lOld);
        assertSame(lOld.getStateOf(a), lNew.getStateOf(a));
        // b's live value goes back to lOld's, but lNew's snapshot of b still differs
        b.fValue = 2;
        UndoStateComparison lComp = lNew.CompareWith(lOld);
        assertEquals(List.of(a), lComp.Equal);
        assertEquals(List.of(b), lComp.Different);
        assertEquals(List.of(c), lComp.Added);
        assertEquals(List.of(d), lComp.Deleted);
        // Against null, every object counts as added.
        assertEquals(3, lNew.CompareWith(null).Added.size());
        lNew.Apply();
        assertEquals(20, b.fValue);
    }

    @Test
    void undoUtilsCollectUndoables() {
        Box a = new Box(1), b = new Box(2);
        a.fChild = b;
        b.fChild = a;
        ArrayList<IUndoable> lList = new ArrayList<>();
        UndoUtils.IncludeRecursive(lList, a);
        UndoUtils.Include(lList, "not undoable");
        UndoUtils.Include(lList, b);
        // The a-b cycle and the second b are each collected once, and the string is skipped.
        assertEquals(List.of(a, b), lList);
        assertEquals(List.of(b), UndoUtils.UndoableList(new ArrayList<>(List.of("x", b))));
        assertEquals(2, ((Box) UndoUtils.UndoStates(lList).get(1)).fValue);
    }
}
