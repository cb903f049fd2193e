package TorvaRa;

/**
 * An element holding a text; the text may be null.
 */
public class RptText extends RptElement {

    String fText;

    public RptText(String aText)
    {
        super();
        fText = aText;
    }

    @Override
    public String getText() {
        return fText;
    }

    @Override
    public void setText(String aText) {
        fText = aText;
    }
}
