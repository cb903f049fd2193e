/*
 * Text formatting record: a style name, a size factor, and an optional font name plus bold, italic
 * and underline flags, which default to null and false. BoldFormat and ItalicFormat are shared
 * instances built with default values and then given their single flag in the static block; their
 * setters stay public, so changing either one alters every place that uses it.
 */
package TorvaRa;

public class RptFormatSettings {

    String fStyle;
    double fSizeFactor;

    public static final RptFormatSettings BoldFormat = new RptFormatSettings(null, 1.0);
    public static final RptFormatSettings ItalicFormat = new RptFormatSettings(null, 1.0);

    //static initializer code block:
    static {
        // Runs after both instances are constructed, so the true flags are not reset by the
        // instance field initializers below, which run only inside each constructor call.
        BoldFormat.setBold(true);
        ItalicFormat.setItalic(true);
    }
    
    private String fontName=null;
    private boolean bold=false;
    private boolean italic=false;
    private boolean underlined=false;
    
    public RptFormatSettings(String aStyle, double aSizeFactor) {
        fStyle=aStyle;
        fSizeFactor=aSizeFactor;
    }

        public String getFontName() {
            return fontName;
        }

        public void setFontName(String value) {
            fontName=value;
        }

        public boolean getBold() {
            return bold;
        }

        public void setBold(boolean value) {
            bold=value;
        }

        public boolean getItalic() {
            return italic;
        }

        public void setItalic(boolean value) {
            italic=value;
        }

        public boolean getUnderlined() {
            return underlined;
        }

        public void setUnderlined(boolean value) {
            underlined=value;
        }

    public String getStyle() {
        return fStyle;
    }

    public void setStyle(String value) {
        fStyle = value;
    }

    public double getSizeFactor() {
        return fSizeFactor;
    }

    public void setSizeFactor(double value) {
        fSizeFactor = value;
    }


}
