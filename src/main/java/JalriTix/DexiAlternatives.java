/*
 * Keeps alternatives in the order they were added, and an alternative's index is its position in
 * that list. The value accessors look an alternative up by index and pass the attribute to that
 * alternative's getValue or setValue.
 */
package JalriTix;

import java.util.ArrayList;

/**
 * A list of alternatives.
 */
public class DexiAlternatives implements IDexiAlternatives
{
    protected ArrayList<DexiAlternative> fAlternatives = new ArrayList<DexiAlternative>();

    public DexiAlternatives()
    {
    }

    public int getAltCount()
    {
        return fAlternatives.size();
    }

    public DexiAlternative getAlternative(int aAlt)
    {
        return fAlternatives.get(aAlt);
    }

    public void AddAlternative(DexiAlternative aAlt)
    {
        fAlternatives.add(aAlt);
    }

    /**
     * Adds a new alternative with no values and returns its index.
     */
    public int AddAlternative(String aName, String aDescription)
    {
        AddAlternative(new DexiAlternative(aName, aDescription));
        // The new alternative is appended last, so its index is size - 1; with three alternatives
        // already held, it gets index 3.
        return fAlternatives.size() - 1;
    }

    public DexiValue getAltValue(int aAlt, DexiAttribute aAtt)
    {
        // An index outside 0..getAltCount() - 1 makes the list's get throw
        // IndexOutOfBoundsException, both here and in setAltValue.
        return getAlternative(aAlt).getValue(aAtt);
    }

    public void setAltValue(int aAlt, DexiAttribute aAtt, DexiValue aValue)
    {
        getAlternative(aAlt).setValue(aAtt, aValue);
    }

    public void Clear()
    {
        // Any index handed out earlier refers to nothing after this.
        fAlternatives.clear();
    }
}
