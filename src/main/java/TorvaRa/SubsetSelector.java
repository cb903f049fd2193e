/*
 * Tells whether an index is flagged in fSelect; a null array or out-of-range index reads as not
 * selected.
 */
package TorvaRa;

final class SubsetSelector {
	public boolean[] fSelect;
	public SubsetSelector() {
		super();
	}
	boolean isSelected(int aIdx) {
		boolean Result = false;
		boolean lInRange = this.fSelect != null && (aIdx >= 0) && (aIdx < this.fSelect.length);
		Result = !lInRange ? false : this.fSelect[aIdx];
		return Result;
	}
}
