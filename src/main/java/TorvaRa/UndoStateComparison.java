/*
 * Holds the four lists CompareWith fills with objects that are equal, changed, only in this state
 * and only in the other.
 */
package TorvaRa;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

import java.util.ArrayList;

@RecordType
public final class UndoStateComparison implements Cloneable {
	public ArrayList<IUndoable> Equal;
	public ArrayList<IUndoable> Different;
	public ArrayList<IUndoable> Added;
	public ArrayList<IUndoable> Deleted;
	
	public UndoStateComparison() {}
	
	/**
	 * Copies the list references, not the lists, so clone gives an instance sharing the same
	 * lists.
	 */
	public UndoStateComparison(UndoStateComparison aSource) {
		Equal = aSource.Equal;
		Different = aSource.Different;
		Added = aSource.Added;
		Deleted = aSource.Deleted;
	}
	
	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new UndoStateComparison(this);
	}
   }
