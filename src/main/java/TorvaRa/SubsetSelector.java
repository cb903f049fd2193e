package TorvaRa;

final class SubsetSelector {
	public boolean[] aSelect;
	public SubsetSelector() {
		super();
	}
	boolean isSelected(int x) {
		boolean Result = false;
		// A null array or an index outside 0..length-1 counts as unselected instead of throwing.
		boolean lFlag = this.aSelect != null && (x >= 0) && (x < this.aSelect.length);
		Result = !lFlag ? false : this.aSelect[x];
		return Result;
	}
}
