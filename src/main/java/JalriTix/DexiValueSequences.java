/*
 * Maps each attribute to at most one value sequence, so values for many attributes can be looked
 * up by one shared index. AddSequence and DeleteSequence both go through setValues, where a null
 * sequence removes the entry.
 */
package JalriTix;

import RemObjects.Elements.RTL.Dictionary;
import RemObjects.Elements.RTL.ImmutableDictionary;

import java.util.HashMap;

public class DexiValueSequences {

	HashMap<DexiAttribute, DexiValueSequence> fSequences = new HashMap<DexiAttribute, DexiValueSequence>();

	public int getCount() {
		int Result = 0;
		Result = (fSequences == null) ? 0 : ImmutableDictionary
				.getCount__$mapped(fSequences);
		return Result;
	}

	/**
	 * Length of the longest stored sequence, or 0 when none are stored; shorter sequences answer
	 * indexes past their end by their own rule.
	 */
	public int getMaxLength() {
		int Result = 0;
		Result = 0;
		if (fSequences == null) {
			return Result;
		}

		for (var lAtt : ImmutableDictionary.getKeys__$mapped(fSequences)) {
			DexiValueSequence sequence = fSequences.get(lAtt);
			Result = Math.max(Result, sequence.getCount());
		}
		
		return Result;
	}

	/**
	 * Returns null for an attribute with no sequence; a null attribute raises an AssertionError.
	 */
	public DexiValueSequence getValues(DexiAttribute aAtt) throws Throwable {
		DexiValueSequence Result = null;
		if (aAtt == null) {
			throw new AssertionError("(aAtt <> nil)");
		}
		Result = fSequences.get(aAtt);
		return Result;
	}

	/**
	 * A null sequence removes an existing entry and does nothing for an absent one; any other
	 * sequence is stored, replacing the previous one for that attribute.
	 */
	public void setValues(DexiAttribute aAtt, DexiValueSequence aSeq) {
		if (aAtt == null) {
			throw new AssertionError("(aAtt <> nil)");
		}
		if (ImmutableDictionary.ContainsKey__$mapped__(fSequences,
				aAtt)) {
			if (aSeq == null) {
				Dictionary.Remove__$mapped__(fSequences, aAtt);
			} else if ((aSeq != null) ? false : (aSeq == null)) {
				if (fSequences.containsKey(aAtt)) {
					Dictionary.Remove__$mapped__(fSequences,
							aAtt);
				}
			} else {
				fSequences.put(aAtt, aSeq);
			}
		} else if (aSeq != null) {
			if ((aSeq != null) ? false : (aSeq == null)) {
				if (fSequences.containsKey(aAtt)) {
					Dictionary.Remove__$mapped__(fSequences,
							aAtt);
				}
			} else {
				fSequences.put(aAtt, aSeq);
			}
		}
	}

	/**
	 * Yields null when the attribute has no sequence and otherwise leaves index handling to that
	 * sequence.
	 */
	public DexiValue getValue(DexiAttribute aAtt, int aIdx) throws Throwable {
		DexiValue Result = null;
		var lValues = getValues(aAtt);
		Result = (lValues == null) ? null : lValues.getValue(aIdx);
		return Result;
	}

	public void AddSequence(DexiAttribute aAtt, DexiValueSequence aSeq) {
		setValues(aAtt, aSeq);
	}

	public void DeleteSequence(DexiAttribute aAtt) {
		setValues(aAtt, null);
	}
}
