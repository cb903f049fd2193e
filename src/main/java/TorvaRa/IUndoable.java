package TorvaRa;

import java.util.ArrayList;

/**
 * An object whose state can be saved and restored by undo/redo (see UndoState).
 */
public interface IUndoable {
    /**
     * Adds the undoable objects this one holds to aList (see UndoUtils.IncludeRecursive).
     */
    void CollectUndoableObjects(ArrayList<IUndoable> aList);

    /**
     * True when this object's state equals the state held by aObj, e.g. a snapshot from
     * GetUndoState.
     */
    boolean EqualStateAs(IUndoable aObj);

    /**
     * An independent snapshot of this object's state.
     */
    IUndoable GetUndoState();

    /**
     * Restores this object's state from a snapshot made by GetUndoState.
     */
    void SetUndoState(IUndoable aState);
}
