/*
 * Presents a set of alternatives as a grid of text cells, with attributes on one axis and
 * alternatives on the other, plus a header row and header column at index -1 holding alternative
 * names and attribute IDs. A table is filled from a model's selected alternatives or by parsing
 * tab-separated or CSV lines, matching each attribute header to a model attribute by ID, input
 * name or path. SaveToModel writes the values back and re-evaluates the model. The transpose flag
 * only swaps grid coordinates on the way in and out, so the grid methods always store data by
 * alternative and attribute. fAttIDs and fAttributes are parallel lists, with null in fAttributes
 * where an ID matched nothing.
 */
package JalriTix;

import TorvaRa.SetOfInt;
import TorvaRa.Utils;

import RemObjects.Elements.RTL.ArgumentOutOfRangeException;
import RemObjects.Elements.RTL.File;
import RemObjects.Elements.RTL.ImmutableList;
import RemObjects.Elements.RTL.List;
import RemObjects.Elements.RTL.Locale;
import RemObjects.Elements.System.VarParameter;

import java.io.Closeable;
import java.util.ArrayList;

public class DexiAlternativesTable extends DexiAlternatives {

    DexiModel fModel;
    /**
     * One name per table alternative; AddAlternative appends here and to the base collection
     * together, so the indexes stay aligned.
     */
    ArrayList<String> fAltNames;
    /**
     * Attribute header text as read or generated. Its index i always pairs with fAttributes[i].
     */
    ArrayList<String> fAttIDs;
    /**
     * Model attribute matched to each entry of fAttIDs, or null when the ID is unmatched. Null
     * entries are skipped by setText and SaveToModel and reported by getUnmatchedAttributes.
     */
    DexiList<DexiAttribute> fAttributes;
    boolean fInvariant;
    int fValueType;
    boolean fUseDexiStrings;
    int fAttIdentification;
    boolean fTranspose;
    boolean fLevels;
    boolean fAllData;
    /**
     * Model alternative indexes created by the last SaveToModel call; it is replaced with a new
     * set on each call.
     */
    SetOfInt fAddedAlternatives;
    /**
     * Stored and exposed only; LoadFromModel ignores its own aUseOffsets argument.
     */
    boolean fUseOffsets;
    protected int fFltDecimals;
    protected int fMemDecimals;


    /**
     * Asks the model to make its attribute IDs unique before any lookup, because
     * ModelAttributeByID searches by ID first. It then copies the model's settings, or the
     * defaults when there is no model.
     */
    public DexiAlternativesTable(DexiModel aModel) {
        super();
        this.fModel = aModel;
        if (this.fModel != null)
            this.fModel.MakeUniqueAttributeIDs(false);
        this.fAltNames = new ArrayList<>();
        this.fAttIDs = new ArrayList<>();
        this.fAttributes = new DexiList<>();
        setSettings(this.fModel == null ? null : this.fModel.getSettings());
        this.fUseOffsets = false;
    }

    /**
     * A null argument restores the defaults: value type 1, no transpose, level indentation on, all
     * inputs loaded, invariant locale, scale strings rather than DEXi strings, attributes
     * identified by name, and -1 for both decimal settings.
     */
    public void setSettings(DexiSettings aSettings) {
        if (aSettings == null) {
            this.fValueType = 1;
            this.fTranspose = false;
            this.fLevels = true;
            this.fAllData = true;
            this.fInvariant = true;
            this.fUseDexiStrings = false;
            this.fAttIdentification = AttributeIdentification.Name;
            this.fFltDecimals = -1;
            this.fMemDecimals = -1;
        } else {
            this.fValueType = aSettings.getValueType();
            this.fTranspose = aSettings.getAltTranspose();
            this.fLevels = aSettings.getAltLevels();
            this.fAllData = aSettings.getAltDataAll();
            this.fInvariant = aSettings.getCsvInvariant();
            this.fUseDexiStrings = aSettings.getUseDexiStringValues();
            this.fAttIdentification = aSettings.getAttId();
            this.fFltDecimals = aSettings.getFltDecimals();
            this.fMemDecimals = aSettings.getMemDecimals();
        }
    }

    public int getAttCount() {
        int Result = 0;
        Result = this.fAttIDs.size();
        return Result;
    }

    public String getAttID(int aAtt) {
        String Result = null;
        Result = List.getItem__$mapped__(this.fAttIDs, aAtt);
        return Result;
    }

    public void setAttID(int aAtt, String aID) {
        List.setItem__$mapped____(this.fAttIDs, aAtt, aID);
    }

    /**
     * Returns null rather than throwing for an index below 0 or at or above the list size, so
     * callers such as getText and setText can pass any grid index.
     */
    public DexiAttribute getAtt(int aAtt) {
        DexiAttribute Result = null;
        Result = (0 > aAtt ? 0 : aAtt < this.fAttributes.size() ? 1 : 0) != 0 ? (DexiAttribute) List.getItem__$mapped__((ArrayList) this.fAttributes, aAtt) : null;
        return Result;
    }

    public String getAltName(int aAlt) {
        String Result = null;
        Result = List.getItem__$mapped__(this.fAltNames, aAlt);
        return Result;
    }

    public void setAltName(int aAlt, String aName) {
        List.setItem__$mapped____(this.fAltNames, aAlt, aName);
    }

    public DexiValue getAltValue(int aAlt, int aAtt) {
        DexiValue Result = null;
        Result = getAltValue(aAlt, getAtt(aAtt));
        return Result;
    }

    public void setAltValue(int aAlt, int aAtt, DexiValue aValue) {
        setAltValue(aAlt, getAtt(aAtt), aValue);
    }

    /**
     * A missing attribute gives a null scale, and the text is then formatted without scale
     * information.
     */
    public String getText(int aAlt, int aAtt) {
        String Result = null;
        DexiValue lValue = getAltValue(aAlt, aAtt);
        DexiAttribute lAtt = getAtt(aAtt);
        Result = ValueToText(lValue, lAtt == null ? null : lAtt.getScale());
        return Result;
    }

    /**
     * Cells of unmatched attributes are silently ignored, so text typed under an unresolved header
     * never reaches the value store.
     */
    public void setText(int aAlt, int aAtt, String aTxt) throws Throwable {
        DexiValue lValue;
        DexiAttribute lAtt = getAtt(aAtt);
        if (lAtt == null)
            return;
        lValue = TextToValue(aTxt, lAtt == null ? null : lAtt.getScale());
        setAltValue(aAlt, lAtt, lValue);
    }

    /**
     * The header row at index -1 is not counted. Without transpose there is one row per attribute;
     * with transpose, one per alternative.
     */
    public int getRowCount() {
        int Result = 0;
        Result = this.fTranspose ? getAltCount() : getAttCount();
        return Result;
    }

    public int getColCount() {
        int Result = 0;
        Result = this.fTranspose ? getAttCount() : getAltCount();
        return Result;
    }

    /**
     * Swaps the coordinates first when transposed, so the rest of the method always sees row as
     * attribute and column as alternative. Index -1 on either axis selects a header: (-1,-1) is
     * the empty corner, (-1,c) an alternative name and (r,-1) an attribute ID.
     */
    public String getGridText(int aRow, int aCol) {
        String Result = null;
        if (this.fTranspose) {
            VarParameter lRowRef = new VarParameter(aRow);
            VarParameter lColRef = new VarParameter(aCol);
            Utils.SwapInt(lRowRef, lColRef);
            aRow = (Integer) lRowRef.Value;
            aCol = (Integer) lColRef.Value;
        }
        if (aRow < 0) {
            if (aCol < 0)
                Result = "";
            else
                Result = getAltName(aCol);
        } else if (aCol < 0) {
            Result = getAttID(aRow);
            // indent attribute IDs by their level in the tree
            if ((!this.fLevels ? 0 : (DexiAttribute) List.getItem__$mapped__((ArrayList) this.fAttributes, aRow) != null ? 1 : 0) != 0)
                Result = RemObjects.Elements.RTL.String.op_Addition(Utils.ChString(((DexiAttribute) List.getItem__$mapped__((ArrayList) this.fAttributes, aRow)).getLevel() - 1, ". "), Result);
        } else
            Result = getText(aCol, aRow);
        return Result;
    }

    /**
     * Mirrors getGridText. Header writes rename an alternative or re-resolve an attribute, and any
     * other cell is parsed as a value. The row and column must already exist. Any exception,
     * checked or not, escapes through rethrow.
     */
    public void setGridText(int aRow, int aCol, String aTxt) {
        try {
            if (this.fTranspose) {
                VarParameter lRowRef = new VarParameter(aRow);
                VarParameter lColRef = new VarParameter(aCol);
                Utils.SwapInt(lRowRef, lColRef);
                aRow = (Integer) lRowRef.Value;
                aCol = (Integer) lColRef.Value;
            }
            if (aRow < 0) {
                if (aCol >= 0)
                    setAltName(aCol, aTxt);
            } else if (aCol < 0) {
                String lID = aTxt;
                // strip leading level indentation
                if (this.fLevels) {
                    // Removes every leading ". " pair, undoing the indentation added by
                    // getGridText, so a saved and reloaded file resolves the same IDs.
                    for (; Utils.Pos0(". ", lID) == 0; ) {
                        if (2 < 0)
                            throw new ArgumentOutOfRangeException("{0} can not be negative", new Object[]{"StartIndex"});
                        lID = lID.substring(2);
                    }
                }
                setAttID(aRow, lID);
                // The attribute is looked up again on every header write, so the ID and attribute
                // at this index stay consistent.
                DexiAttribute lAtt = ModelAttributeByID(lID);
                List.setItem__$mapped____((ArrayList) this.fAttributes, aRow, lAtt);
            } else {
                setText(aCol, aRow, aTxt);
            }
        }
        catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * Lists the IDs of unmatched attributes, each quoted and joined by ';'. For example, IDs A, B
     * and C with B and C unmatched give "B";"C". An empty string means that all attributes matched
     * or there are none.
     */
    public String getUnmatchedAttributes() {
        String Result = null;
        Result = "";
        int i = getAttCount() - 1;
        int i1 = 0;
        if (i1 <= i) {
            int i2 = i + 1;
            do {
                if ((DexiAttribute) List.getItem__$mapped__((ArrayList) this.fAttributes, i1) == null) {
                    if (!RemObjects.Elements.RTL.String.op_Equality(Result, ""))
                        Result = RemObjects.Elements.RTL.String.op_Addition(Result, ";");
                    Result = RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition(Result, "\""), List.getItem__$mapped__(this.fAttIDs, i1)), "\"");
                }
            } while (++i1 != i2);
        }
        return Result;
    }

    /**
     * Lists table alternative names for which the model's alternative name list reports no index,
     * quoted and joined by ';' as in getUnmatchedAttributes. Without a model the result is empty.
     */
    public String getUnmatchedAlternatives() {
        String Result = null;
        Result = "";
        int lAlt;
        int i;
        if (this.fModel == null)
            return Result;
        i = getAltCount() - 1;
        int i1 = 0;
        if (i1 <= i) {
            int i2 = i + 1;
            do {
                lAlt = this.fModel.getAltNames().IndexOf(List.getItem__$mapped__(this.fAltNames, i1));
                if (lAlt < 0) {
                    if (!RemObjects.Elements.RTL.String.op_Equality(Result, ""))
                        Result = RemObjects.Elements.RTL.String.op_Addition(Result, ";");
                    Result = RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition(Result, "\""), List.getItem__$mapped__(this.fAltNames, i1)), "\"");
                }
            } while (++i1 != i2);
        }
        return Result;
    }

    /**
     * Empties the three local lists after the base data so the parallel lists cannot fall out of
     * step. The model and the settings are kept.
     */
    @Override
    public void Clear() {
        super.Clear();
        this.fAttIDs.clear();
        this.fAttributes.clear();
        this.fAltNames.clear();
    }

    /**
     * DEXi strings use fFltDecimals, while scale strings use fMemDecimals together with the locale
     * and value-type settings.
     */
    public String ValueToText(DexiValue aValue, DexiScale aScale) {
        String Result = null;
        if (this.fUseDexiStrings)
            Result = DexiValue.MetaClass.Instance.ToString(aValue, true, this.fFltDecimals);
        else {
            DexiScaleStrings vs = new DexiScaleStrings(this.fInvariant, this.fValueType, this.fMemDecimals);
            Result = vs.ValueOnScaleString(aValue, aScale);
        }
        return Result;
    }

    public DexiValue TextToValue(String aText, DexiScale aScale) throws Throwable {
        DexiValue Result = null;
        if (this.fUseDexiStrings)
            Result = DexiValue.MetaClass.Instance.FromString(aText, true);
        else {
            // Parsing passes -1 for decimals, so the number of decimals does not depend on
            // fMemDecimals.
            DexiScaleStrings vs = new DexiScaleStrings(this.fInvariant, this.fValueType, -1);
            Result = vs.ParseScaleValue(aText, aScale);
        }
        return Result;
    }

    /**
     * Tries an exact attribute ID, then an input attribute name, then a path. A path match is kept
     * only for a basic attribute, so an aggregate reached by path yields null. A missing model or
     * a null or empty ID gives null without searching.
     */
    public DexiAttribute ModelAttributeByID(String aID) {
        DexiAttribute Result = null;
        Result = null;
        if ((this.fModel == null ? 0 : !RemObjects.Elements.RTL.String.IsNullOrEmpty(aID) ? 1 : 0) != 0) {
            Result = this.fModel.AttributeByID(aID);
            if (Result == null)
                Result = this.fModel.InputAttributeByName(aID);
            if (Result == null) {
                Result = this.fModel.AttributeByPath(aID);
                if ((Result == null ? 0 : !Result.getIsBasic() ? 1 : 0) != 0)
                    Result = null;
            }
        }
        return Result;
    }

    /**
     * Appends to both parallel lists, storing null when the ID resolves to nothing. The table
     * stays usable, and the ID shows up in getUnmatchedAttributes.
     */
    public void AddAttribute(String aID) {
        this.fAttIDs.add(aID);
        DexiAttribute lAtt = ModelAttributeByID(aID);
        this.fAttributes.add(lAtt);
    }

    public void AddAlternative(String aName) {
        this.fAltNames.add(aName);
        // Registers the alternative in the base collection with an empty second argument, so that
        // values can be stored under the new index.
        super.AddAlternative(aName, "");
    }

    /**
     * Maps a grid row to an attribute, or to an alternative when transposed. LoadFromStringList
     * relies on this to grow the table without knowing its orientation.
     */
    public void AddRow(String aName) {
        if (this.fTranspose)
            AddAlternative(aName);
        else
            AddAttribute(aName);
    }

    public void AddColumn(String aName) {
        if (this.fTranspose)
            AddAttribute(aName);
        else
            AddAlternative(aName);
    }

    /**
     * Clears the table, binds the model and returns early when there is no model or no root. With
     * all data on it collects the root's inputs; otherwise only basic non-linked attributes. Only
     * selected alternatives are copied, and they are renumbered in order.
     */
    public void LoadFromModel(DexiModel aModel, boolean aUseOffsets) {
        int i = 0;
        Clear();
        this.fModel = aModel;
        if ((this.fModel == null ? null : this.fModel.getRoot()) == null)
            return;
        this.fModel.MakeUniqueAttributeIDs(false);
        if (this.fAllData)
            this.fModel.getRoot().CollectInputs(this.fAttributes, null);
        else
            this.fModel.getRoot().CollectBasicNonLinked(this.fAttributes);
        i = this.fAttributes.size() - 1;
        int i1 = 0;
        if (i1 <= i) {
            int i2 = i + 1;
            do {
                DexiAttribute lAtt = (DexiAttribute) List.getItem__$mapped__((ArrayList) this.fAttributes, i1);
                String attId;
                // The inner switch repeats the same cases, so any other identification value
                // produces the ID "unknownId".
                switch (this.fAttIdentification) {
                    case AttributeIdentification.Name:
                        attId = lAtt.getName();
                        break;
                    case AttributeIdentification.Id:
                        attId = lAtt.getID();
                        break;
                    case AttributeIdentification.Path:
                        attId = lAtt.SecureParentPath(null);
                        break;
                    default:
                        switch (this.fAttIdentification) {
                            case AttributeIdentification.Name:
                                attId = lAtt.getName();
                                break;
                            case AttributeIdentification.Id:
                                attId = lAtt.getID();
                                break;
                            case AttributeIdentification.Path:
                                attId = lAtt.SecureParentPath(null);
                                break;
                            default:
                                attId = "unknownId";
                                break;
                        }
                }
                this.fAttIDs.add(attId);
            } while (++i1 != i2);
        }
        i = this.fModel.getAltCount() - 1;
        int i2 = 0;
        if (i2 <= i) {
            int i3 = i + 1;
            do {
                // Unselected model alternatives are skipped, so the table names are a compacted
                // sequence.
                if (this.fModel.getSelected(i2))
                    AddAlternative(((DexiObject) List.getItem__$mapped__((ArrayList) this.fModel.getAltNames(), i2)).getName());
            } while (++i2 != i3);
        }
        i = getAttCount() - 1;
        int i3 = 0;
        if (i3 <= i) {
            int i4 = i + 1;
            do {
                // o counts selected alternatives and becomes the table index. For example, with
                // model alternatives 0 to 3 and only 1 and 3 selected, values of model
                // alternatives 1 and 3 go to table alternatives 0 and 1. This matches the order in
                // which the names were added above.
                int o = 0;
                int i5 = this.fModel.getAltCount() - 1;
                int j = 0;
                if (j <= i5) {
                    int i6 = i5 + 1;
                    do {
                        if (this.fModel.getSelected(j)) {
                            setAltValue(o, i3, ((DexiAttribute) List.getItem__$mapped__((ArrayList) this.fAttributes, i3)).getAltValue(j));
                            ++o;
                        }
                    } while (++j != i6);
                }
            } while (++i3 != i4);
        }
    }

    public void LoadFromTabFile(String aFileName, DexiModel aModel) {
        ArrayList<String> lList = File.ReadLines(aFileName, null);
        LoadFromStringList(lList, aModel);
    }

    /**
     * Picks the delimiter from the number format: ';' when the decimal separator is ',' (so
     * decimals are not split), otherwise ','. The invariant flag chooses between the invariant and
     * current locale.
     */
    public void LoadFromCSVFile(String aFileName, DexiModel aModel) {
        Locale lLocale = this.fInvariant ? Locale.getInvariant() : Locale.getCurrent();
        char lDelim = RemObjects.Elements.System.__Global.op_Equality(Character.toString(lLocale.getNumberFormat().getDecimalSeparator()), ',') ? ';' : ',';
        LoadFromCSVFile(aFileName, aModel, lDelim);
    }

    /**
     * Rewrites each CSV line as a tab-separated line and hands the result to LoadFromStringList,
     * which does the parsing. Failures are rethrown unchecked.
     */
    public void LoadFromCSVFile(String aFileName, DexiModel aModel, char aDelim) {
        try {
            StringBuilder sb = new StringBuilder();
            Throwable failure = null;
            try {
                ArrayList<String> lRead = File.ReadLines(aFileName, null);
                boolean q;
                ArrayList<String> lList = new ArrayList<>();
                int i = lRead.size() - 1;
                int i1 = 0;
                if (i1 <= i) {
                    int i2 = i + 1;
                    do {
                        sb.setLength(0);
                        String lLine = ImmutableList.getItem__$mapped__(lRead, i1);
                        // quotes are dropped; delimiters outside quotes become tabs
                        q = false;
                        int i3 = (lLine != null ? lLine.length() : 0) - 1;
                        int j = 0;
                        if (j <= i3) {
                            int i4 = i3 + 1;
                            do {
                                // Each '"' toggles the quoted state and is dropped. The delimiter
                                // becomes a tab only outside quotes. For example, "a,b",1 with ','
                                // becomes a,b, a tab, then 1. Any other character, including a
                                // tab, is copied as is.
                                char currentChar = lLine.charAt(j);
                                if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(currentChar), '"'))
                                    q = !q;
                                else {
                                    if ((currentChar != aDelim ? 0 : !q ? 1 : 0) != 0) {
                                        sb.append('\t');
                                    } else {
                                        sb.append(currentChar);
                                    }
                                }
                            } while (++j != i4);
                        }
                        lList.add(sb.toString());
                    } while (++i1 != i2);
                }
                LoadFromStringList(lList, aModel);
            }
            catch (Throwable caught) {
                failure = caught;
            }
            Closeable closeable = !((Object) sb instanceof Closeable) ? null : (Closeable) (Object) sb;
            if (closeable != null) {
                closeable.close();
            }
            if (failure != null)
                throw failure;
        }
        catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * The first non-blank line is the header; each later non-blank line adds one row. Blank or
     * whitespace-only lines are skipped and do not count. Clear runs first, so a null model or an
     * empty list leaves an empty table.
     */
    public void LoadFromStringList(ArrayList<String> aList, DexiModel aModel) {
        String lLine;
        int lNum;
        Clear();
        if (aModel == null)
            return;
        if ((aList == null ? 1 : aList.size() == 0 ? 1 : 0) != 0)
            return;
        this.fModel = aModel;
        this.fModel.MakeUniqueAttributeIDs(false);
        lNum = -1;
        int i = aList.size() - 1;
        int i1 = 0;
        if (i1 <= i) {
            int i2 = i + 1;
            do {
                lLine = ImmutableList.getItem__$mapped__(aList, i1);
                if (!RemObjects.Elements.RTL.String.IsNullOrWhiteSpace(lLine)) {
                    ++lNum;
                    // Row index lNum - 1 is -1 for the header line, so its cells go to the header
                    // row and the rows added here start at 0.
                    if (lNum > 0)
                        AddRow("");

                    // Cell index starts at -1 so that the first cell of each line goes to the
                    // header column, an attribute ID or alternative name depending on transpose.
                    int c = -1;
                    while (!RemObjects.Elements.RTL.String.IsNullOrEmpty(lLine)) {
                        VarParameter lLineRef = new VarParameter(lLine);
                        String lCell = Utils.NextSubstr(lLineRef, "\t");
                        lLine = (String) lLineRef.Value;
                        // Any line with more cells than there are columns adds a column; c = -1
                        // never triggers this.
                        if (c >= getColCount())
                            AddColumn("");

                        // Splitting stops once the remaining text is empty, so a line shorter than
                        // the header leaves its later cells unset.
                        setGridText(lNum - 1, c, lCell);
                        ++c;
                    }
                }
            } while (++i1 != i2);
        }
    }

    public void SaveToTabFile(String aFileName) {
        ArrayList<String> lList = SaveToStringList();
        File.WriteLines(aFileName, lList, null, false);
    }

    public void SaveToCSVFile(String aFileName) {
        Locale lLocale = this.fInvariant ? Locale.getInvariant() : Locale.getCurrent();
        char lDelim = RemObjects.Elements.System.__Global.op_Equality(Character.toString(lLocale.getNumberFormat().getDecimalSeparator()), ',') ? ';' : ',';
        SaveToCSVFile(aFileName, lDelim);
    }

    /**
     * Writes the header row and each data row, every cell wrapped in double quotes with the
     * delimiter placed between cells. For example, two alternatives give "",“A1","A2" as the first
     * line. Failures are rethrown unchecked.
     */
    public void SaveToCSVFile(String aFileName, char aDelim) {
        try {
            StringBuilder sb = new StringBuilder();
            Throwable failure = null;
            try {
                ArrayList<String> lList = new ArrayList<>();
                int i = getRowCount() - 1;
                int r = -1;
                if (r <= i) {
                    int i1 = i + 1;
                    do {
                        sb.setLength(0);
                        int i2 = getColCount() - 1;
                        int c = -1;
                        if (c <= i2) {
                            int i3 = i2 + 1;
                            do {
                                String lStr = RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition("\"", getGridText(r, c)), "\"");
                                if (!RemObjects.Elements.RTL.String.op_Equality(lStr, null))
                                    sb.append(lStr);
                                if (c < getColCount() - 1) {
                                    sb.append(aDelim);
                                }
                            } while (++c != i3);
                        }
                        lList.add(sb.toString());
                    } while (++r != i1);
                }
                File.WriteLines(aFileName, lList, null, false);
            }
            catch (Throwable caught) {
                failure = caught;
            }
            Closeable closeable = !((Object) sb instanceof Closeable) ? null : (Closeable) (Object) sb;
            if (closeable != null) {
                closeable.close();
            }
            if (failure != null)
                throw failure;
        }
        catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * Produces the same layout as the CSV output, but joined by tabs and unquoted, so
     * LoadFromStringList can read it back. A null cell is written as empty.
     */
    public ArrayList<String> SaveToStringList() {
        ArrayList<String> Result = null;
        Result = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        int i = getRowCount() - 1;
        int r = -1;
        if (r <= i) {
            int i1 = i + 1;
            do {
                sb.setLength(0);
                int i2 = getColCount() - 1;
                int c = -1;
                if (c <= i2) {
                    int i3 = i2 + 1;
                    do {
                        String str = getGridText(r, c);
                        if (!RemObjects.Elements.RTL.String.op_Equality(str, null))
                            sb.append(str);
                        if (c < getColCount() - 1) {
                            sb.append('\t');
                        }
                    } while (++c != i3);
                }
                Result.add(sb.toString());
            } while (++r != i1);
        }
        return Result;
    }

    /**
     * For each table alternative, finds a model alternative by name, or adds one when none matches
     * or aSaveAll is set. It then writes that alternative's values and evaluates the model. Does
     * nothing without a model.
     */
    public void SaveToModel(boolean aSaveAll) {
        if (this.fModel == null)
            return;
        this.fAddedAlternatives = new SetOfInt();
        int i = getAltCount() - 1;
        int xAlt = 0;
        if (xAlt <= i) {
            int i1 = i + 1;
            do {
                int lAlt = this.fModel.getAltNames().IndexOf(List.getItem__$mapped__(this.fAltNames, xAlt));
                // With aSaveAll every table alternative is appended as new, even if a matching
                // name exists. Without it, a matched alternative's values are overwritten in
                // place.
                if (lAlt < 0 ? true : aSaveAll) {
                    lAlt = this.fModel.AddAlternative(List.getItem__$mapped__(this.fAltNames, xAlt), "");
                    // The new alternative's index is taken as the last index of the model, not the
                    // value AddAlternative returns.
                    lAlt = this.fModel.getAltCount() - 1;
                    this.fAddedAlternatives.Include(lAlt);
                }

                int i2 = getAttCount() - 1;
                int xAtt = 0;
                if (xAtt <= i2) {
                    int i3 = i2 + 1;
                    do {
                        DexiAttribute lAtt = (DexiAttribute) List.getItem__$mapped__((ArrayList) this.fAttributes, xAtt);
                        if (lAtt != null)
                            if ((!lAtt.getIsBasic() ? 0 : lAtt.getLink() == null ? 1 : 0) != 0)
                                lAtt.setAltValue(lAlt, getAltValue(xAlt, xAtt));
                    } while (++xAtt != i3);
                }
            } while (++xAlt != i1);
        }
        // Evaluating after all values are written lets the aggregate attributes reflect the new
        // inputs.
        this.fModel.Evaluate(0);
    }

    public DexiModel getModel() {
        return this.fModel;
    }

    public void setModel(DexiModel value) {
        this.fModel = value;
    }

    public boolean getInvariant() {
        return this.fInvariant;
    }

    public void setInvariant(boolean value) {
        this.fInvariant = value;
    }

    public int getValueType() {
        return this.fValueType;
    }

    public void setValueType(int value) {
        this.fValueType = value;
    }

    public boolean getUseDexiStrings() {
        return this.fUseDexiStrings;
    }

    public void setUseDexiStrings(boolean value) {
        this.fUseDexiStrings = value;
    }

    public int getAttIdentification() {
        return this.fAttIdentification;
    }

    public void setAttIdentification(int value) {
        this.fAttIdentification = value;
    }

    public boolean getTranspose() {
        return this.fTranspose;
    }

    public void setTranspose(boolean value) {
        this.fTranspose = value;
    }

    public boolean getLevels() {
        return this.fLevels;
    }

    public void setLevels(boolean value) {
        this.fLevels = value;
    }

    public boolean getAllData() {
        return this.fAllData;
    }

    public void setAllData(boolean value) {
        this.fAllData = value;
    }

    public SetOfInt getAddedAlternatives() {
        return this.fAddedAlternatives;
    }

    public boolean getUseOffsets() {
        return this.fUseOffsets;
    }

    public void setUseOffsets(boolean value) {
        this.fUseOffsets = value;
    }

    /**
     * Throws any Throwable through an unchecked generic cast, so methods that catch Throwable can
     * pass checked exceptions on without declaring them. The return type only lets callers write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
