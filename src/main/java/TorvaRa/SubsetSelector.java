package TorvaRa;

final class SubsetSelector {
	public boolean[] aSelect;
	public SubsetSelector() {
		super();
	}
	boolean isSelected(int aIdx) {
		boolean Result = false;
		// A null array or an index outside 0..length-1 counts as unselected instead of throwing.
		boolean lInRange = this.aSelect != null && (aIdx >= 0) && (aIdx < this.aSelect.length);
		Result = !lInRange ? false : this.aSelect[aIdx];
		return Result;
	}
}
