package TorvaRa;

/**
 * An image with its text (such as a caption); with auto scale on, it is sized to fit the report.
 */
public class RptImage extends RptText {

    IRptImage fImage;
    boolean fAutoScale;

    public RptImage(IRptImage aImage, String aText)
    {
        super(aText);
        fImage = aImage;
    }

    public void setAutoScale(boolean value) {
        fAutoScale = value;
    }

    public IRptImage getImage() {
        return fImage;
    }

    public boolean getAutoScale() {
        return fAutoScale;
    }
}
