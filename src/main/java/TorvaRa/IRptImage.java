package TorvaRa;

/**
 * An image that a report shows; its drawing is left to whoever renders the report.
 */
public interface IRptImage {
}
