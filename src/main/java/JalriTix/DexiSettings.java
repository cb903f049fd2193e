package JalriTix;

/**
 * A model's settings for its tables of alternatives. A new object holds the values that
 * DexiAlternativesTable takes when it has no settings: values written as one-based numbers, no
 * transposition, level indentation, all attributes, invariant numbers, attributes named by name
 * and all significant digits.
 */
public class DexiSettings
{
    protected int fValueType = 1;
    protected boolean fAltTranspose = false;
    protected boolean fAltLevels = true;
    protected boolean fAltDataAll = true;
    protected boolean fCsvInvariant = true;
    protected boolean fUseDexiStringValues = false;
    protected int fAttId = AttributeIdentification.Name;
    protected int fFltDecimals = -1;
    protected int fMemDecimals = -1;

    /**
     * As DexiScaleStrings reads it: 2 value names, 1 one-based numbers, 0 zero-based numbers.
     */
    public int getValueType()
    {
        return fValueType;
    }

    /**
     * Alternatives in rows and attributes in columns.
     */
    public boolean getAltTranspose()
    {
        return fAltTranspose;
    }

    public void setAltTranspose(boolean aAltTranspose)
    {
        fAltTranspose = aAltTranspose;
    }

    /**
     * Attribute labels indented by their level in the tree.
     */
    public boolean getAltLevels()
    {
        return fAltLevels;
    }

    /**
     * All attributes, not only the basic non-linked ones.
     */
    public boolean getAltDataAll()
    {
        return fAltDataAll;
    }

    /**
     * Numbers with '.' rather than the current locale's decimal separator.
     */
    public boolean getCsvInvariant()
    {
        return fCsvInvariant;
    }

    public void setCsvInvariant(boolean aCsvInvariant)
    {
        fCsvInvariant = aCsvInvariant;
    }

    /**
     * Values written and read in DexiValue's own text form rather than on their scales.
     */
    public boolean getUseDexiStringValues()
    {
        return fUseDexiStringValues;
    }

    /**
     * How attributes are labelled (AttributeIdentification): 0 name, 1 ID, 2 path.
     */
    public int getAttId()
    {
        return fAttId;
    }

    /**
     * Decimals of float values shown (-1: all significant digits).
     */
    public int getFltDecimals()
    {
        return fFltDecimals;
    }

    /**
     * Decimals of float values written out (-1: all significant digits).
     */
    public int getMemDecimals()
    {
        return fMemDecimals;
    }
}
