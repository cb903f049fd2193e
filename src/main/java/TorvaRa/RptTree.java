package TorvaRa;

/**
 * The tree part in front of a node's text: the text is the node's indent, aParent the node it
 * hangs from (null at the top) and aIsParent tells whether other nodes hang from this one.
 */
public class RptTree extends RptText implements RptTreeParent {

    RptTreeParent fParent;
    boolean fIsParent;

    public RptTree(String aText, RptTreeParent aParent, boolean aIsParent)
    {
        super(aText);
        fParent = aParent;
        fIsParent = aIsParent;
    }

    public RptTreeParent getParent() {
        return fParent;
    }

    public boolean getIsParent() {
        return fIsParent;
    }
}
