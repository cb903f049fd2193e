/*
 * Keeps a linear undo/redo history of snapshots of type Tstate, which subclasses take and restore
 * through GetObjectState and SetObjectState. fState is the current snapshot and sits on neither
 * stack. Undo and Redo swap it with the top of the opposite stack and push the result into the
 * object. AddState records a new current state and drops the redo history. Changing Active, either
 * way, empties both stacks.
 */
package TorvaRa;

import RemObjects.Elements.RTL.ImmutableStack;

import java.util.Stack;

@SuppressWarnings("unchecked")
public abstract class UndoRedo<Tstate> implements IUndoRedo<Tstate> {

    /**
     * Current snapshot. It is pushed by Undo, Redo and AddState only when it is non-null, so a
     * null state is never kept on either stack.
     */
    Tstate fState;
    Stack<Tstate> fUndoStack = new Stack<Tstate>();
    Stack<Tstate> fRedoStack = new Stack<Tstate>();
    boolean fActive = true;

    public boolean getActive() {
        boolean Result = false;
        Result = fActive;
        return Result;
    }

    public void setActive(boolean aActive) {
        if (aActive == fActive) {
            return;
        }
        fActive = aActive;
        // Both histories are dropped on every toggle, so re-enabling starts from empty stacks
        // while fState keeps its last value.
        Clear();
    }

    public final boolean getCanUndo() {
        boolean Result = false;
        Result = fActive ? getUndoCount() > 0 : false;
        return Result;
    }

    public final boolean getCanRedo() {
        boolean Result = false;
        Result = fActive ? getRedoCount() > 0 : false;
        return Result;
    }

    public void Clear() {
        RemObjects.Elements.RTL.Stack.Clear__$mapped(fUndoStack);
        RemObjects.Elements.RTL.Stack.Clear__$mapped(fRedoStack);
    }

    public void Undo() {
        if (!getCanUndo()) {
            return;
        }
        // With a null current state nothing is saved, so a later Redo cannot return to the state
        // before this Undo.
        if (fState != null) {
            RemObjects.Elements.RTL.Stack.Push__$mapped__(fRedoStack, fState);
        }
        Tstate lState = RemObjects.Elements.RTL.Stack.Pop__$mapped(fUndoStack);
        fState = lState;
        SetObjectState(lState);
    }

    public void Redo() {
        if (!getCanRedo()) {
            return;
        }
        if (fState != null) {
            RemObjects.Elements.RTL.Stack.Push__$mapped__(fUndoStack, fState);
        }
        Tstate lState = RemObjects.Elements.RTL.Stack.Pop__$mapped(fRedoStack);
        fState = lState;
        SetObjectState(lState);
    }

    public abstract Tstate GetObjectState();

    public abstract void SetObjectState(Tstate state);

    /**
     * Pushes the old current state, then installs the new one; for example, with states A then B
     * added, one Undo restores A and leaves B on the redo stack.
     */
    public void AddState(Tstate aState) {
        if (!fActive) {
            return;
        }
        if (fState != null) {
            RemObjects.Elements.RTL.Stack.Push__$mapped__(fUndoStack, fState);
        }
        SetState(aState);
    }

    public void SetState(Tstate aState) {
        if (!fActive) {
            return;
        }
        // A null argument means take a fresh snapshot from the object itself.
        if (aState == null) {
            aState = GetObjectState();
        }
        fState = aState;
        // Any new state invalidates redo, so Redo after an edit has nothing to restore.
        RemObjects.Elements.RTL.Stack.Clear__$mapped(fRedoStack);
    }

    public Tstate PeekUndoState() {
        Tstate Result = null;
        // Gives null rather than failing when the stack is empty.
        Result = (getUndoCount() == 0) ? null : ImmutableStack.Peek__$mapped(fUndoStack);
        return Result;
    }

    public Tstate PeekRedoState() {
        Tstate Result = null;
        Result = (getRedoCount() == 0) ? null : ImmutableStack.Peek__$mapped(fRedoStack);
        return Result;
    }

    public final Tstate getState() {
        return fState;
    }

    public final int getUndoCount() {
        return ImmutableStack.getCount__$mapped(fUndoStack);
    }

    public final int getRedoCount() {
        return ImmutableStack.getCount__$mapped(fRedoStack);
    }

}
