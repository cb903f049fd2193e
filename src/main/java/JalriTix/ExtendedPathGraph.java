package JalriTix;

/**
 * The part of a rule graph over the rules aRules, extended with a first and a last level: entry 0
 * stands below all of the rules and entry aRules.length + 1 above them, and entries 1 to
 * aRules.length are the rules in their order. The two added entries are like rules whose ordered
 * arguments all differ from those of each rule, so they lie at distance aOrderedCount from each
 * rule and from each other. The transitive reduction then links the first level to the lowest
 * rules and the highest rules to the last level, so that every rule lies on a path between them.
 */
public class ExtendedPathGraph extends PathGraph
{

  public ExtendedPathGraph(PathGraph aGraph, int aOrderedCount, int[] aRules)
  {
    super(aRules.length + 2, null, null);
    int lLast = aRules.length + 1;
    for (int i = 0; i < aRules.length; i++)
    {
      for (int j = 0; j < aRules.length; j++)
        setElement(i + 1, j + 1, aGraph.getElement(aRules[i], aRules[j]));
      setElement(0, i + 1, aOrderedCount);
      setElement(i + 1, 0, -aOrderedCount);
      setElement(i + 1, lLast, aOrderedCount);
      setElement(lLast, i + 1, -aOrderedCount);
    }
    setElement(0, 0, 0);
    setElement(lLast, lLast, 0);
    setElement(0, lLast, aOrderedCount);
    setElement(lLast, 0, -aOrderedCount);
  }
}
