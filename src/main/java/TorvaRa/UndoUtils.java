/*
 * Static helpers that gather IUndoable objects into lists and take their snapshots. UndoableList
 * filters a mixed list. Include adds objects while skipping ones already present. IncludeRecursive
 * does the same and also lets each newly added object add the objects it owns through
 * CollectUndoableObjects. UndoStates then turns such a list into snapshots.
 */
package TorvaRa;

import RemObjects.Elements.RTL.ImmutableList;

import java.util.ArrayList;

public class UndoUtils {
		/**
		 * Keeps the IUndoable elements in their order, duplicates included; a null list gives an
		 * empty result.
		 */
		public static ArrayList<IUndoable> UndoableList(ArrayList<Object> aList) {
		ArrayList<IUndoable> Result = null;
		Result = new ArrayList<IUndoable>();
		if (aList != null)
			    for (Object lObj : aList)
				    if (lObj instanceof IUndoable) {
					IUndoable lUndoable = !(lObj instanceof IUndoable) ? null : ((IUndoable)lObj);
					Result.add(lUndoable);
				}
		return Result;
	}
	/**
	 * Nulls and non-IUndoable objects are ignored, and an object already found by IndexOf is not
	 * added twice.
	 */
	public static void Include(ArrayList<IUndoable> aList, Object aObject) {
		boolean lInclude = aObject == null ? false : aObject instanceof IUndoable;
		if (lInclude) {
			IUndoable lUndoable = !(aObject instanceof IUndoable) ? null : ((IUndoable)aObject);
			if (ImmutableList.IndexOf__$mapped__(aList, lUndoable) < 0)
				    aList.add(lUndoable);
		}
	}
	public static void Include(ArrayList<IUndoable> aList, Iterable<Object> aObjects) {
		if (aObjects != null)
			    for (Object lObj : aObjects)
				    Include(aList, lObj);
	}
	public static void IncludeRecursive(ArrayList<IUndoable> aList, Object aObject) {
		boolean lInclude = aObject == null ? false : aObject instanceof IUndoable;
		if (lInclude) {
			IUndoable lUndoable = !(aObject instanceof IUndoable) ? null : ((IUndoable)aObject);
			// The object is added before CollectUndoableObjects runs, so if that leads back to it
			// through IncludeRecursive, the IndexOf check stops the repeat.
			if (ImmutableList.IndexOf__$mapped__(aList, lUndoable) < 0) {
				aList.add(lUndoable);
				lUndoable.CollectUndoableObjects(aList);
			}
		}
	}
	public static void IncludeRecursive(ArrayList<IUndoable> aList, Iterable<Object> aObjects) {
		if (aObjects != null)
			    for (Object lObj : aObjects)
				    IncludeRecursive(aList, lObj);
	}
	/**
	 * Gives one GetUndoState result per element, in list order; a null list gives an empty result.
	 */
	public static ArrayList<IUndoable> UndoStates(ArrayList<IUndoable> aList) {
		ArrayList<IUndoable> Result = null;
		Result = new ArrayList<IUndoable>();
		if (aList != null)
			    for (IUndoable lUndo : aList) {
				Result.add(lUndo.GetUndoState());
			}
		return Result;
	}
protected UndoUtils() {
	super();
}}
