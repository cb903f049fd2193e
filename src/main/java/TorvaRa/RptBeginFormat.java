/*
 * Opening marker of a formatting span in a group's element list; it carries the format settings
 * and, once an RptEndFormat is built from it, a back link to that end marker.
 */
package TorvaRa;

public class RptBeginFormat extends RptElement {

    RptFormatSettings fFormat;
    RptEndFormat fEnd;

    public RptBeginFormat(RptFormatSettings aFormat) {
        super();
            // A null argument gets fresh default settings (no style, size factor 1.0), so
            // getFormat is non-null right after construction.
            fFormat = (aFormat == null ? new RptFormatSettings(null,1.0) : aFormat);
            fEnd = null;
     }
    
    public RptFormatSettings getFormat() {
        return fFormat;
    }

    public void setFormat(RptFormatSettings value) {
        fFormat = value;
    }

    public RptEndFormat getEndFormat() {
        return fEnd;
    }

    public void setEndFormat(RptEndFormat value) {
        fEnd = value;
    }
}
