package TorvaRa;

/**
 * A block of lines one below the other; its text is shown line by line.
 */
public class RptLines extends RptGroup {

    public RptLines(Iterable<RptElement> aElements)
    {
        super(RptDirection.Vertical, aElements);
    }
}
