package JalriTix;

import RemObjects.Elements.RTL.Dictionary;

final class HierarchyBuilder
{
	// Scratch lists:
	public DexiList<DexiAttribute> fAttList;
	public DexiList<DexiAttribute> fLinkList;
	public DexiGenerator generator;

	void CollectAttributes(DexiAttribute aAtt)
	{
		if (aAtt == null)
			return;
		// Attributes on a continuous scale are skipped along with their whole subtree, so they
		// never get a node.
		if (((aAtt.getScale() != null) ? aAtt.getScale().getIsContinuous() : false))
			return;

		if (aAtt.getLink() == null)
			fAttList.Include(aAtt);
		else
			this.fLinkList.Include(aAtt);

		// Inputs of a pruned attribute are not collected, although the pruned attribute itself is.
		if (((aAtt.getInpCount() > 0) ? (!generator.IsPruned(aAtt)) : false))
			for (int i = 0, _to = aAtt.getInpCount() - 1; i <= _to; i++)
				this.CollectAttributes(aAtt.getInputs(i));
	}

	void MakeNodes()
	{
		// A node for each non-link attribute:
		for (DexiAttribute lAtt : this.fAttList)
		{
			this.generator.NewNode(lAtt);
		}

		// Outputs (parents):
		for (final DexiGenNode lNode : this.generator.fNodes)
		{
			// Parents are looked up only after every node exists, so the order of fAttList does
			// not matter.
			final DexiAttribute lParentAtt = lNode.getAttribute().getParent();
			final DexiGenNode lParent = generator.fAttToNode.get(lParentAtt);
			lNode.AddOutput(lParent);
		}
	}

	void IncludeLinks()
	{
		// Find nodes and other links for links (they will be inputs of those linked nodes):
		for (final DexiAttribute lLink : this.fLinkList)
		{
			final DexiAttribute lAtt = lLink.getLink();

			// A linked attribute that was never collected gets its node here.
			DexiGenNode lNode = generator.fAttToNode.get(lAtt);
			if (lNode == null)
			{
				generator.NewNode(lAtt);
				lNode = generator.fAttToNode.get(lAtt);
			}
			lNode.AddLink(lLink);

			// The link is mapped to the node of the attribute it links to, so lookups by the link
			// resolve to that shared node.
			if (lNode == null)
			{
				if (generator.fAttToNode.containsKey(lLink))
					Dictionary.Remove__$mapped__(generator.fAttToNode, lLink);
			}
			else
				generator.fAttToNode.put(lLink, lNode);

			// Also add parent nodes for the link:
			final DexiAttribute lParentAtt = lLink.getParent();
			final DexiGenNode lParent = generator.fAttToNode.get(lParentAtt);
			lNode.AddOutput(lParent);
		}
	}


	/**
	 * Wires inputs by recursing down the attribute tree, stopping at leaves and at nodes that hold
	 * any pruned attribute, including links.
	 */
	void Structure(DexiGenNode aNode)
	{
		if (aNode == null)
			return;
		if (aNode.getAttribute().getInpCount() == 0)
			return;

		// A node with any pruned attribute is not expanded
		for (final DexiAttribute lAtt : aNode.getAttributes())
			if (generator.IsPruned(lAtt))
				return;

		for (int i = 0, _to = aNode.getAttribute().getInpCount() - 1; i <= _to; i++)
		{
			// Careful: There might be inputs with no corresponding node
			DexiAttribute lAtt = aNode.getAttribute().getInputs(i);
			// Inputs skipped in CollectAttributes, such as continuous ones, have no node.
			DexiGenNode lNode = generator.fAttToNode.get(lAtt);
			if (lNode != null) {
				aNode.AddInput(lNode);
				this.Structure(lNode);
			}
		}
	}


}
