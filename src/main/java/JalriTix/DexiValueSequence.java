/*
 * Holds an ordered list of values and answers index lookups, with fBeyond choosing what an index
 * outside the list yields; both constructors fill the list and set that rule.
 */
package JalriTix;

import RemObjects.Elements.RTL.List;

import java.util.ArrayList;

public class DexiValueSequence {

	ArrayList<DexiValue> fValues;

	public ArrayList<DexiValue> getValues() {
		return fValues;
	}

	public void setValues(ArrayList<DexiValue> value) {
		fValues = value;
	}

	public int getCount() {
		return (fValues == null) ? 0 : fValues.size();
	}

	int fBeyond;

	public int getBeyond() {
		return fBeyond;
	}

	public void setBeyond(int value) {
		fBeyond = value;
	}

	// Beyond the end: 0 keeps the last value, 1 repeats the sequence, 2 gives none, 3 gives an undefined value
	public DexiValue getValue(int aIdx) {
		DexiValue Result = null;
		// An empty list yields null for any index. For an index outside the list, the rule picks
		// the last value, wraps with the remainder, or gives null or a new undefined value. With
		// three values in cycle mode, index 7 gives 7 % 3 = 1. Any other rule value gives null.
		Result = (fValues.size() == 0) ? null
				: ((0 <= aIdx)
						&& (aIdx < fValues.size()) ? List.getItem__$mapped__(
						fValues, aIdx)
						: (this.fBeyond) == BeyondSequence.Stay ? List.getItem__$mapped__(
								fValues, (
										fValues.size() - 1))
						: (this.fBeyond) == BeyondSequence.Cycle ? List
								.getItem__$mapped__(fValues,
										(aIdx % fValues.size()))
								: (this.fBeyond) == BeyondSequence.NilValue ? null
										: (this.fBeyond) == BeyondSequence.Undefined ? new DexiUndefinedValue()
												: null);
		return Result;
	}

	public DexiValueSequence(Iterable<DexiValue> aValues, int aBeyond) {
		super();
		fValues = List.$New(aValues);
		fBeyond = aBeyond;
	}

	/**
	 * Wraps each integer as a single value; a null array gives an empty list.
	 */
	public DexiValueSequence(int[] aValues, int aBeyond) {
		super();
		fValues = new ArrayList<DexiValue>();
		if (aValues != null) {
			for (var lInt : aValues) {
				fValues.add(new DexiIntSingle(lInt));
			}
		}
		fBeyond = aBeyond;
	}
}
