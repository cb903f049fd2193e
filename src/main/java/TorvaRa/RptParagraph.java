package TorvaRa;

/**
 * A paragraph; its text flows over as many lines as it needs.
 */
public class RptParagraph extends RptHorizontalGroup {

    public RptParagraph(Iterable<RptElement> aElements)
    {
        super(aElements);
    }
}
