package JalriTix;

import java.util.ArrayList;

final class SequenceBuilder
{
	// Order in which the nodes are processed
	public ArrayList<DexiGenNode> fSequence;


	/**
	 * Adds a node only once all its outputs are listed, so every parent precedes its inputs; the
	 * last parent added reaches it.
	 */
	void AddAggregates(DexiGenNode aNode)
	{
		// Depth-first, from a node down to its inputs
		if (aNode == null)
			return;
		// Nodes without inputs are not added here.
		if (aNode.getInpCount() == 0) {
			return;
		}
		// Wait until all parents are in the list
		for (final DexiGenNode lParent : aNode.getOutputs())
			if (!fSequence.contains(lParent))
				return;
		if (!fSequence.contains(aNode))
		{
			fSequence.add(aNode);
			for (final DexiGenNode lChild : aNode.getInputs())
				this.AddAggregates(lChild);
		}
	}

	void AddTerminals(DexiGenNode aNode)
	{
		// No parent check here
		if (aNode == null)
			return;
		if (aNode.getIsTerminal())
		{
			// The check keeps a terminal reached through several parents from being listed twice.
			if (!fSequence.contains(aNode))
				fSequence.add(aNode);
		}
		else
		{
			for (final DexiGenNode lChild : aNode.getInputs())
				this.AddTerminals(lChild);
		}
	}


}
