package TorvaRa;

/**
 * A text that the renderer replaces with what it names (for example a page number).
 */
public class RptMacro extends RptText {

    public RptMacro(String aText)
    {
        super(aText);
    }
}
