/*
 * Text element carrying format settings; a null format is replaced by fresh defaults (no style,
 * size factor 1.0, no flags set).
 */
package TorvaRa;

public class RptFormattedText extends RptText {

    RptFormatSettings fFormat;

    public RptFormattedText(String aText, RptFormatSettings aFormat)
    {
        super(aText);
        fFormat = (aFormat == null ? new RptFormatSettings(null, 1.0) : aFormat);
    }

    public RptFormatSettings getFormat() {
        return fFormat;
    }

    public void setFormat(RptFormatSettings value) {
        fFormat = value;
    }
}
