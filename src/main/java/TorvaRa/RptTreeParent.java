package TorvaRa;

/**
 * A node of a tree drawn in a report that other nodes hang from (see RptTree).
 */
public interface RptTreeParent {
}
