/*
 * RptGroup whose direction is set to horizontal at construction, taking an optional initial
 * element list.
 */
package TorvaRa;

public class RptHorizontalGroup extends RptGroup {

    public RptHorizontalGroup(Iterable<RptElement> aElements)
    {
        super(RptDirection.Horizontal, aElements);
    }

}
