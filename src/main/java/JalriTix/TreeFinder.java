/*
 * Searches the generator's node list depth-first, assigning each node's inputs from the rules for
 * its target value and visiting the next index per matching rule. Reaching a terminal node emits
 * the assignment through the configured check and emit callbacks, or through DoEmit by default.
 * Non-terminal nodes are first checked against a lower bound on the distance over assigned
 * terminal nodes, and the branch is cut when that bound exceeds the current distance. The
 * generator's fTerminated flag, once set by a terminate result, stops all remaining calls.
 */
package JalriTix;

import TorvaRa.Utils;
import TorvaRa.Values;

import RemObjects.Elements.RTL.ImmutableList;
import RemObjects.Elements.RTL.List;

import java.util.ArrayList;

final class TreeFinder
{
	/**
	 * Passed unchanged to every emit, check and continue callback and to DoEmit.
	 */
	public ArrayList<int[]> fFound;
	public DexiGenerator generator;

	void TryNode(int aIdx, int[] aAssignment)
	{
		if (generator.fTerminated)
			return;

		if (List.getItem__$mapped__(generator.fNodes, aIdx).getIsTerminal())
		{
			// Counts every assignment that reaches a terminal node, whether it is later accepted,
			// rejected or ends the search.
			generator.fEmitCount++;
			int emitResult;
			if (generator.getOnEmitCheck() != null)
				emitResult = generator.getOnEmitCheck().Invoke(aAssignment, fFound);
			else
				emitResult = 0;  // accept by default

			switch (emitResult)
			{
				case 0:             // Action.Accept
					if (generator.getOnEmit() != null)
						generator.getOnEmit().Invoke(aAssignment, fFound);
					else
						generator.DoEmit(aAssignment, fFound);
					break;
				case 1:            // Action.Reject:
					break;
				case 2:           // Action.Terminate:
					// Only sets the flag; the check at the top of each call unwinds the remaining
					// recursion.
					generator.fTerminated = true;
					break;
			}
			return;
		}
		else
		{
			//================================ Prune by distance in dir ===
			boolean canContinue;
			if (generator.getOnCanContinue() != null)
				canContinue = generator.getOnCanContinue().Invoke(aAssignment, fFound);
			else
			{
				int AchievableSumLo = 0;
				int Delta = 0;
				Integer Index = null;
				int[] AttValues = null;
				int Diff = 0;
				int MinDiff = 0;
				int AssignedLeaves = 0;

				// Terminal nodes are scanned from the end; the first non-terminal stops the scan
				scan:
				{
					// The scan stops at the first non-terminal node from the end, so only a
					// trailing run of terminal nodes adds to the bound.
					for (int i = generator.getNodeCount() - 1, _to = 0; i >= _to; i--)
					{
						DexiGenNode lNode = List.getItem__$mapped__(generator.fNodes, i);
						if (!lNode.getIsTerminal())
							break scan;

						Index = generator.fNodeToIndex.get(lNode);
						// A node with no index entry falls back to slot 0.
						if (aAssignment[(Index != null ? (int)Index : 0)] >= 0)
						{
							AssignedLeaves += 1;
							AttValues = lNode.getCurrentValues();
							if (lNode.getAttribute().getScale().getOrder() == DexiOrder.None)
							{
								// Unordered scale: distance to the nearest remaining value
								if (((AttValues != null) ? AttValues.length : 0) == 0)
									Delta = 0;
								else
								{
									MinDiff = java.lang.Integer.MAX_VALUE;
									for (int v : AttValues)
										if (v == aAssignment[(Index != null ? (int)Index : 0)])
										{
											MinDiff = 0;
											break;
										}
										else
										{
											// Example: values {2, 5} and assigned 4 give
											// differences 2 and 1, so Delta is 1.
											Diff = RemObjects.Elements.RTL.Math.Abs(v - aAssignment[(Index != null ? (int)Index : 0)]);
											if (Diff < MinDiff)
												MinDiff = Diff;
										}

									Delta = MinDiff;
								}
								AchievableSumLo += Delta;
							}
							else
							{
								Delta = Values.MinValue(AttValues);
								final int AttMax = Values.MaxValue(AttValues);
								int AttLo = 0;
								// Example, non-flipped branch: values {1, 3} and assigned 0 give
								// AttLo 1, so the low sum grows by 1.
								if (lNode.getAttribute().getScale().getOrder() == DexiOrder.Ascending ^ generator.fDirection == 1)
								{
									// Example: values {1, 3} and assigned 5 give AttLo 2.
									AttLo = aAssignment[(Index != null ? (int)Index : 0)] - AttMax;
								}
								else
								{
									AttLo = Delta - aAssignment[(Index != null ? (int)Index : 0)];
								}
								if (AttLo > 0)
									AchievableSumLo += AttLo;
							}
						}
					}
					if (AssignedLeaves == 0)
					{
						// With no assigned terminals the branch continues only if the current
						// distance is also Integer.MAX_VALUE.
						AchievableSumLo = java.lang.Integer.MAX_VALUE;
					}
				}
				canContinue = AchievableSumLo <= generator.getCurrentDistanceInDir();
			}
			if (!canContinue)
				return;
		}
		//==================== BUILD LOCALS ---------------------------------------------------------------------------------------------------------------------------------
		final DexiGenNode lNode = List.getItem__$mapped__(generator.fNodes, aIdx);
		// The target indexes the rules array, so this node's slot must already hold a non-negative
		// value in range.
		final int lTarget = aAssignment[aIdx];
		// Writes to this copy are undone after each rule, so every rule starts from the incoming
		// assignment.
		final int[] lAssignment = Utils.CopyIntArray(aAssignment, 0, -1);
		for (final int[] lRule : lNode.getRules()[lTarget])
		{
			boolean lSuccess = true;
			for (int i = 0, _to = (lRule != null ? lRule.length : 0) - 1; i <= _to; i++)
			{
				final DexiGenNode lInp = ImmutableList.getItem__$mapped__(lNode.getInputs(), i);
				Integer idx = generator.fNodeToIndex.get(lInp);
				final int inputIdx = (idx != null ? (int)idx : 0);
				boolean ok;
				if (lRule[i] >= 0)
				{
					if (lAssignment[inputIdx] < 0)
					{
						if (!lInp.IsAdmissible(lRule[i]))
						{
							ok = false;
						}
						else
						{
							lAssignment[inputIdx] = lRule[i];
							ok = true;
						}
					}
					else if (lAssignment[inputIdx] != lRule[i])
						ok = false;
					else
					{
						lAssignment[inputIdx] = lRule[i];
						ok = true;
					}
				}
				else // Negative value: no restriction
				{
					// The rule's negative entry is written over the slot, even if it already held
					// a value.
					lAssignment[inputIdx] = lRule[i];
					ok = true;
				}
				if (!ok) {
					lSuccess = false;
					break;
				}
			}
			if (lSuccess) {
				this.TryNode(aIdx + 1, lAssignment);
			}
			// Restores every input slot this rule touched, including those written before a
			// mismatch ended the rule early.
			for (int i = 0, _to = (lRule != null ? lRule.length : 0) - 1; i <= _to; i++)
			{
				final DexiGenNode lInp = ImmutableList.getItem__$mapped__(lNode.getInputs(), i);
				Integer idx = generator.fNodeToIndex.get(lInp);
				lAssignment[(idx != null ? (int)idx : 0)] = aAssignment[(idx != null ? (int)idx : 0)];
			}
		}
	}


}
