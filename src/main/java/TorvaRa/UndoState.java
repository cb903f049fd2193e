/*
 * Takes a snapshot of a set of IUndoable objects as a map from each object to its saved state, and
 * can compare two snapshots or write one back into the objects. When an earlier UndoState is
 * passed in, an object whose state still matches its earlier entry reuses that entry instead of
 * calling GetUndoState again. CompareWith sorts objects into equal, changed, new and removed
 * lists. Apply calls SetUndoState on each key with its stored snapshot.
 */
package TorvaRa;

import RemObjects.Elements.RTL.Dictionary;
import RemObjects.Elements.RTL.ImmutableDictionary;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("unchecked")
public class UndoState {
	HashMap<IUndoable,IUndoable> fState;
	public UndoState(ArrayList<IUndoable> aObjects, UndoState aCompareWith) {
		super();
		this.fState = new HashMap<IUndoable,IUndoable>();
		if (aObjects != null)
			    for (IUndoable lObj : aObjects) {
				// Example: if the earlier state holds S for this object and EqualStateAs(S) is
				// true, S itself is stored again; otherwise a new snapshot is taken.
				IUndoable lCompState = aCompareWith == null ? null : aCompareWith.getStateOf(lObj);
				boolean lSave = lCompState == null ? true : !lObj.EqualStateAs(lCompState);
				if (lSave)
					    lCompState = lObj.GetUndoState();
				// A null snapshot removes any entry an earlier duplicate of the same object in
				// aObjects had put in.
				if (lCompState != null) {
					fState.put(lObj,lCompState);
				} else if (this.fState.containsKey(lObj))
					    Dictionary.Remove__$mapped__(this.fState, lObj);
			}
	}
	public HashMap<IUndoable,IUndoable> getState() {
		return fState;
	}
	public IUndoable getStateOf(IUndoable aObject) {
		IUndoable result = null;
		result = this.fState.get(aObject);
		return result;
	}
	public UndoStateComparison CompareWith(UndoState aState) {
		UndoStateComparison Result = new UndoStateComparison();
		Result.Equal = new ArrayList<IUndoable>();
		Result.Different = new ArrayList<IUndoable>();
		Result.Added = new ArrayList<IUndoable>();
		Result.Deleted = new ArrayList<IUndoable>();
		for (IUndoable lObj : ImmutableDictionary.getKeys__$mapped(this.fState)) {
			IUndoable lSnapshot = this.fState.get(lObj);
			IUndoable lComp = aState == null ? null : aState.getStateOf(lObj);
			// Objects missing from aState, or every object when aState is null, count as Added.
			if (lComp == null) {
				Result.Added.add(lObj);
			} else if (lSnapshot == lComp) {
				Result.Equal.add(lObj);
			} else if (lSnapshot.EqualStateAs(lComp)) {
				Result.Equal.add(lObj);
			} else {
				Result.Different.add(lObj);
			}
		}
		// Deleted lists keys only aState has, relative to this snapshot.
		if (aState != null)
			    for (IUndoable lObj : ImmutableDictionary.getKeys__$mapped(aState.getState()))
				    if (!ImmutableDictionary.ContainsKey__$mapped__(this.fState, lObj))
					    Result.Deleted.add(lObj);
		return Result;
	}
	public void Apply() {
		for (IUndoable lObj : ImmutableDictionary.getKeys__$mapped(this.fState)) {
			IUndoable lSnapshot = this.fState.get(lObj);
			lObj.SetUndoState(lSnapshot);
		}
	}
}
