package JalriTix;

import TorvaRa.Distribution;
import TorvaRa.Values;

import java.util.ArrayList;

/**
 * The trace of one dynamic run: entry 0 is the initial alternative itself, and each iteration is
 * added after it. When a new state repeats entry t, t becomes the trace entry and entries t to
 * the last one form the cycle the run would go round forever.
 */
public class DexiDynaTrace implements IDexiAlternatives {

	ArrayList<IDexiAlternative> fAlternatives = new ArrayList<IDexiAlternative>();
	int fTraceEntry;
	DexiAlternative fProbAlternative;

	public DexiDynaTrace(IDexiAlternative aAlt) {
		fAlternatives.add(aAlt);
		fTraceEntry = -1;
	}

	public void AddAlternative(DexiAlternative aAlt) {
		fAlternatives.add(aAlt);
	}

	public int getAltCount() {
		return fAlternatives.size();
	}

	public IDexiAlternative getAlternative(int aAlt) {
		return fAlternatives.get(aAlt);
	}

	public DexiValue getAltValue(int aAlt, DexiAttribute aAtt) {
		return getAlternative(aAlt).getValue(aAtt);
	}

	public IDexiAlternative getInitialAlternative() {
		return getAlternative(0);
	}

	/**
	 * Index of the earlier entry that a repeated state matches; -1 while no state has repeated.
	 */
	public int getTraceEntry() {
		return fTraceEntry;
	}

	public void setTraceEntry(int value) {
		fTraceEntry = value;
	}

	/**
	 * Gives each attribute the share of each of its scale values over the recurring part of the
	 * trace: the entries from the trace entry on, or the whole trace when no state repeated. Each
	 * entry's value counts once, spread evenly over its members (a distribution in proportion to
	 * its memberships), so the set {0, 2} adds 0.5 to values 0 and 2. Entries without a defined
	 * value are not counted, and an attribute with none gets no value. For example, a cycle
	 * holding 1, 2, 2 gives 1/0.333;2/0.667.
	 */
	public void ProbEvaluate(DexiList<DexiAttribute> aAttributes) {
		fProbAlternative = new DexiAlternative(getInitialAlternative().getName(), getInitialAlternative().getDescription());
		for (DexiAttribute lAtt : aAttributes) {
			double[] lSum = new double[lAtt.getScale().getCount()];
			int lCount = 0;
			for (int i = Math.max(fTraceEntry, 0); i < getAltCount(); i++) {
				DexiValue lValue = getAltValue(i, lAtt);
				Distribution lDistr = DexiValue.MetaClass.Instance.ValueIsDefined(lValue) ? lValue.getAsDistribution() : null;
				if (lDistr != null) {
					lDistr = new Distribution(lDistr.Base, DexiEvaluator.NormalizeSum1(lDistr.Distr));
					for (int v = 0; v < lSum.length; v++)
						lSum[v] += Values.GetDistribution(lDistr, v);
					lCount++;
				}
			}
			if (lCount > 0) {
				for (int v = 0; v < lSum.length; v++)
					lSum[v] /= lCount;
				fProbAlternative.setValue(lAtt, new DexiDistribution(new Distribution(0, lSum)));
			}
		}
	}

	/**
	 * The result of the last ProbEvaluate: an alternative named like the initial one, holding a
	 * DexiDistribution per attribute; null before ProbEvaluate.
	 */
	public DexiAlternative getProbAlternative() {
		return fProbAlternative;
	}
}
