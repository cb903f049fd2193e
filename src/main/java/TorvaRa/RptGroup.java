/*
 * Ordered container of report elements laid out along one direction, and also the builder used to
 * fill it: each Wr, marker, fill, line, section and table method constructs an element, appends it
 * through Add and returns it. Format/EndFormat and Liner/EndLiner must alternate, because one open
 * span of each kind is tracked in fLastFormat and fLastLiner, and a second open or an unmatched
 * close throws AssertionError. Sections and tables are numbered from counters that Clear resets to
 * zero, along with the element list and the open spans.
 */
package TorvaRa;

import RemObjects.Elements.Linq.__Extensions;
import RemObjects.Elements.RTL.List;

import java.util.ArrayList;

public class RptGroup extends RptText {

    int fDirection;
     java.util.ArrayList<RptElement> fElements;

    /**
     * Begin marker of the currently open format span, or null when none is open; fLastLiner plays
     * the same role for liner spans.
     */
    RptBeginFormat fLastFormat;
    RptBeginLiner fLastLiner;
    /**
     * Last number handed out; the next section or table gets this value plus one, so numbering
     * starts at 1 in each group after Clear.
     */
    int fLastSectionNumber;
    int fLastTableNumber;
    /**
     * Static, so the HalfLine height is shared by all groups, and setHalfHeight changes it for
     * every later HalfLine call.
     */
    static double fHalfHeight = 0.5;

    @Override
    public int getDirection() {
        int Result = RptDirection.Horizontal;
        Result = fDirection;
        return Result;
    }

    @Override
    public void setDirection(int aDirection) {
        fDirection = aDirection;
    }

    //constructor
    public RptGroup(int aDirection, Iterable<RptElement> aElements)
    {
        // The group's own text starts as null; getTitle and setTitle route to the text inherited
        // from RptText.
        super((String)null);

        fDirection = aDirection;
        // Clear has to run before the elements are added, because it is what creates the element
        // list.
        Clear();
        if(aElements == null) return;
        // The iterable's elements are appended in iteration order into the list that Clear just
        // created.
        if(aElements != null) fElements.addAll((ArrayList) __Extensions.ToList(aElements)); //convert to List<RptElement>
     }

    public void Clear()
    {
         // Replaces the list with a new one rather than emptying it, so a list earlier returned by
         // getElements keeps its old contents.
         fElements = new java.util.ArrayList<RptElement>();
        fLastFormat = null;
        fLastLiner = null;
        fLastSectionNumber = 0;
        fLastTableNumber = 0;
    }

    public void Add(RptElement aElement)
    {
        // No null or duplicate check is made, so the same element can be added more than once.
        fElements.add(aElement);
    }

    public RptText Wr(String aText)
    {
        RptText Result = null;
        Result = new RptText(aText); Add(Result); return Result;
    }

    public RptImage Wr(IRptImage aImage, boolean aAutoScale, String aText) throws Throwable
    {
        RptImage Result = null;
        // A null image is rejected with AssertionError before anything is added.
        if (aImage == null )
        { throw new AssertionError("(aImage <> nil)"); }
        Result = new RptImage(aImage, aText);
        Result.setAutoScale(aAutoScale);
        Add(Result);
        return Result;
    }

    public RptFormattedText Wr(String aText, RptFormatSettings aFormat)
    {
        RptFormattedText Result = null;
        Result = new RptFormattedText(aText, aFormat);
        Add(Result);
        return Result;
    }

    public RptComposite Wr(CompositeString aComposite)
    {
        RptComposite Result = null;
        Result = new RptComposite(aComposite);
        Add(Result);
        return Result;
    }

    public RptMacro WrMacro(String aText)
    {
        RptMacro Result = null;
        Result = new RptMacro(aText);
        Add(Result);
        return Result;
    }

    public RptTree Tree(String aText, RptTreeParent aParent, boolean aIsParent)
    {
        RptTree Result = null;
        Result = new RptTree(aText, aParent, aIsParent);
        Add(Result);
        return Result;
    }

    public RptBeginFormat Format(RptFormatSettings aFormat) throws Throwable
    {
        RptBeginFormat Result = null;
        // Only one format span can be open at a time: opening a second one before EndFormat
        // throws, and nothing is added.
        if (fLastFormat != null )
        { throw new AssertionError("(fLastFormat = nil)"); }
        Result = new RptBeginFormat(aFormat);
        Add(Result);
        fLastFormat = Result;
        return Result;
    }

    public RptEndFormat EndFormat() throws Throwable {
        RptEndFormat Result = null;
        if (!(fLastFormat != null))
        { throw new AssertionError("(fLastFormat <> nil)"); }
        // The end marker links itself to the begin marker; clearing fLastFormat afterwards allows
        // the next Format call.
        Result = new RptEndFormat(fLastFormat);
        Add(Result);
        fLastFormat = null;
        return Result;
    }

    public RptBeginLiner Liner(int aLines)
     {
        RptBeginLiner Result = null;
        // Same rule as for format spans: a second Liner before EndLiner throws, and nothing is
        // added.
        if (!(fLastLiner == null)) throw new AssertionError("(fLastLiner = nil)");
        Result = new RptBeginLiner(aLines);
        Add(Result);
        fLastLiner = Result;
        return Result;
    }

    public RptEndLiner EndLiner()
    {
        RptEndLiner Result = null;
        if (!(fLastLiner != null)) throw new AssertionError("(fLastLiner <> nil)");
        Result = new RptEndLiner(fLastLiner);
        Add(Result);
        fLastLiner = null;
        return Result;
    }

    public RptFill HFill(int aStrength)
    {
        RptFill Result = null;
        Result = new RptFill(RptDirection.Horizontal, aStrength); Add(Result); return Result;
    }

    public RptFill VFill(int aStrength)
    {
        RptFill Result = null;
        Result = new RptFill(RptDirection.Vertical, aStrength); Add(Result); return Result;
    }

    public RptLine NewLine(double aHeight)
    {
        RptLine Result = null;
        Result = new RptLine(aHeight);
        Add(Result);
        return Result;
    }

    public RptLine HalfLine()
    {
        RptLine Result = null;
        // Reads the static height at call time, which is 0.5 unless setHalfHeight has changed it.
        Result = new RptLine(fHalfHeight);
        Add(Result);
        return Result;
    }

    public RptLines NewLines(String aText)
    {
        RptLines Result = null;
        Result = new RptLines(null);
        // The text goes through setText rather than the constructor, so the element's own setText
        // must accept it, since the RptElement base version throws.
        Result.setText(aText);
        Add(Result);
        return Result;
    }

    public RptParagraph NewParagraph(String aText)
    {
        RptParagraph Result = null;
        Result = new RptParagraph(null);
        Result.setText(aText);
        Add(Result);
        return Result;
    }

    public RptSection NewSection(String aTitle, int aPageBreak)
    {
        RptSection Result = null;
        // The counter is incremented before use: the first section in a group gets 1, the second
        // gets 2.
        fLastSectionNumber++;
        Result = new RptSection(aTitle, aPageBreak, fLastSectionNumber);
        Add(Result);
        return Result;
    }

    public RptTable NewTable(String aTitle, int aPageBreak)
    {
        RptTable Result = null;
        fLastTableNumber++;
        // Tables use the same scheme with their own counter, so the first table and the first
        // section both get 1; the last argument is passed as 0.
        Result = new RptTable(aTitle, aPageBreak, fLastTableNumber, 0);
        Add(Result);
        return Result;
    }

        public static double getHalfHeight() {
            return fHalfHeight;
        }

        public static void setHalfHeight(double value) {
            fHalfHeight = value;
        }

    public String getTitle() {
        // The title is the group's text, so it follows whatever getText and setText do in this
        // class hierarchy.
        return getText();
    }

    public void setTitle(String value) {
        setText(value);
    }

    public java.util.ArrayList<RptElement> getElements() {
        return fElements;
    }

    public RptElement getElement(int aIdx) {
        // Looks up the index through the RemObjects list mapping on the current element list.
        return List.getItem__$mapped__(fElements,aIdx);
    }

    public int getCount() {
        // Returns 0 when the list is null; otherwise returns its size.
        return (fElements == null ? 0 : fElements.size());
    }

    
    
}
