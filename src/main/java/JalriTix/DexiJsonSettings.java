package JalriTix;

import TorvaRa.IUndoable;
import TorvaRa.Utils;

import RemObjects.Elements.System.ArrayUtils;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/** 
 Settings for saving in the JSON format.
 */
public class DexiJsonSettings implements IUndoable {
    /** 
     Indicates whether to include the model in the JSON object.
     */
    Boolean fIncludeModel;
    /** 
     Indicates whether to include the alternatives in the JSON object.
     */
    Boolean fIncludeAlternatives;
    /** 
     Indicates the type of structure that should be used for the model representation in the JSON file.
     */
    Integer fStructureFormat;
    /** 
     Model elements that should be included in the JSON object, stored as a set of flags.
     */
    Integer fModelElements;
    /** 
     Alternative elements that should be included in the JSON object, stored as a set of flags.
     */
    Integer fAlternativeElements;
    /** 
     Attribute types that should be written in the JSON file, stored as a set of flags.
     */
    Integer fAttributeTypes;
    /** 
     Mode of writing input attributes of the model.
     */
    Integer fModelInputs;
    /** 
     Mode of writing input attribute values of alternatives.
     */
    Integer fAlternativeInputs;
    /** 
     Indicates whether DEXi string values should be used.
     */
    Boolean fUseDexiStringValues;
    /** 
     Indicates the format in which the attribute values should be saved in the JSON file.
     */
    Integer fValueFormat;
    /** 
     Indicates the format in which distributions should be saved in the JSON file.
     */
    Integer fDistributionFormat;
    /** 
     Number of decimals (precision) that are used for exporting decimal values.
     */
    Integer fFloatDecimals;
    /** 
     Number of decimals (precision) that are used for exporting membership values.
     */
    Integer fMembershipDecimals;
    /** 
     Indicates whether the JSON object should be written in an indented manner.
     */
    Boolean fJsonIndent;
    /** 
     Indicates whether time information should be added to the saved JSON document.
     */
    Boolean fIncludeTimeInfo;

    /** 
     Constructor that creates an empty DexiJsonSettings.
     */
    public DexiJsonSettings() {
        
    }

    /** 
     Constructor that creates a copy of the given DexiJsonSettings.
             * <param name="aSettings">The existing settings to copy.</param>
     */
    public DexiJsonSettings(DexiJsonSettings aSettings) {
        // The copy goes through Assign; all properties are immutable boxed values, so the two
        // instances do not share mutable state.
        Assign(aSettings);
    }

    /** 
     Copies properties from the given DexiJsonSettings; null clears all properties.
             * <param name="aSettings">The DexiJsonSettings that will be copied.</param>
     */
    public void Assign(DexiJsonSettings aSettings) {
        // A null source is replaced by a fresh instance with every property null, so no old value
        // survives.
        if (aSettings == null) {
            Assign(new DexiJsonSettings());
            return;
        }
        // Each property goes through its setter. A new property must also be added here, in
        // EqualStateAs and in SetDefaults, or undo snapshots will lose it.
        setIncludeModel(aSettings.getIncludeModel());
        setIncludeAlternatives(aSettings.getIncludeAlternatives());
        setStructureFormat(aSettings.getStructureFormat());
        setModelElements(aSettings.getModelElements());
        setAlternativeElements(aSettings.getAlternativeElements());
        setModelInputs(aSettings.getModelInputs());
        setAlternativeInputs(aSettings.getAlternativeInputs());
        setAttributeTypes(aSettings.getAttributeTypes());
        setUseDexiStringValues(aSettings.getUseDexiStringValues());
        setValueFormat(aSettings.getValueFormat());
        setDistributionFormat(aSettings.getDistributionFormat());
        setFloatDecimals(aSettings.getFloatDecimals());
        setMembershipDecimals(aSettings.getMembershipDecimals());
        setJsonIndent(aSettings.getJsonIndent());
        setIncludeTimeInfo(aSettings.getIncludeTimeInfo());
    }

    /** 
     Sets default values of properties that are not set.
     */
    public void SetDefaults() {
        if (getIncludeModel() == null) setIncludeModel(true);
        if (getIncludeAlternatives() == null) setIncludeAlternatives(true);
        // the structure format is also reset to flat when non-empty attribute types are set
        boolean setFormat;
        // A null structure format becomes Flat. An existing format is kept when attribute types
        // are null or 0. Any non-zero attribute types force Flat, even over Recursive.
        if (getStructureFormat() == null) {
            setFormat = true;
        }
        else {
            if (getAttributeTypes() == null) setFormat = false;
            else {
                Integer attributeTypes = getAttributeTypes();
                setFormat = attributeTypes == null || attributeTypes.intValue() != 0;
            }
        }
        if (setFormat) {
            setStructureFormat(DexiJsonStructureFormat.Flat);
        }
        // Default element sets are listed as individual flag values and combined by SetElements.
        if (getModelElements() == null) setModelElements(SetElements(ArrayUtils.asIterable(new Integer[]{DexiJsonAttributeElement.Name, DexiJsonAttributeElement.Description, DexiJsonAttributeElement.Id, DexiJsonAttributeElement.Path, DexiJsonAttributeElement.Type, DexiJsonAttributeElement.Scale, DexiJsonAttributeElement.Funct})));
        if (getAlternativeElements() == null) setAlternativeElements(SetElements(ArrayUtils.asIterable(new Integer[]{DexiJsonAttributeElement.Name, DexiJsonAttributeElement.Id, DexiJsonAttributeElement.Path, DexiJsonAttributeElement.AsString, DexiJsonAttributeElement.AsValue, DexiJsonAttributeElement.AsOffsets})));
        if (getModelInputs() == null) setModelInputs(DexiJsonInputs.List);
        if (getAlternativeInputs() == null) setAlternativeInputs(DexiJsonInputs.IDs);
        if (getUseDexiStringValues() == null) setUseDexiStringValues(true);
        if (getValueFormat() == null) setValueFormat(2);
        if (getDistributionFormat() == null) setDistributionFormat(DexiJsonDistributionFormat.Dict);
        if (getFloatDecimals() == null) setFloatDecimals(-1);
        if (getMembershipDecimals() == null) setMembershipDecimals(-1);
        if (getJsonIndent() == null) setJsonIndent(true);
        if (getIncludeTimeInfo() == null) setIncludeTimeInfo(true);
    }

    /**
     * Combines the given flag values into one set, starting from 0; a null or empty iterable gives
     * 0. The iterator is closed in finally, also when AddFlag throws.
     */
    public static int SetElements(Iterable<Integer> aElements) {
        int Result = 0;
        Result = 0;
        if (aElements != null) {
            Iterator<Integer> iterator = aElements.iterator();
            if (iterator != null) {
                try {
                    while (iterator.hasNext()) {
                        Integer lElement = iterator.next();
                        Result = Utils.AddFlag(Result, lElement);
                    }
                }
                finally {
                    CloseIterator(iterator);
                }
            }
        }
        return Result;
    }

    /**
     * Same folding as SetElements, for attribute type flags; null or empty gives 0.
     */
    public static int SetAttributeTypes(Iterable<Integer> aTypes) {
        int Result = 0;
        Result = 0;
        if (aTypes != null) {
            Iterator<Integer> iterator = aTypes.iterator();
            if (iterator != null) {
                try {
                    while (iterator.hasNext()) {
                        Integer lType = iterator.next();
                        Result = Utils.AddFlag(Result, lType);
                    }
                }
                finally {
                    CloseIterator(iterator);
                }
            }
        }
        return Result;
    }

    /** 
     Allowed attribute types.
     */
    public void setAttributeTypes(Integer value) {
        // No normalisation: null means "not set", which differs from 0 in SetDefaults only when
        // the structure format is also null.
        fAttributeTypes = value;
    }

    /** 
     Checks whether the given attribute type is contained in the allowed attribute types.
             * <param name="aType">Attribute type to be checked.</param>
             * <returns><c>true</c> if the type is included; <c>false</c> otherwise.</returns>
     */
    public boolean IncludesAttributeType(int aType) {
        boolean Result = false;
        // Null attribute types allow no type at all.
        Result = (fAttributeTypes == null) ? false : Utils.IncludesFlag((int)fAttributeTypes, aType);
        return Result;
    }

    /** 
     Adds the given attribute type to the allowed attribute types.
             * <param name="aType">Attribute type to be included.</param>
     */
    public void AddType(int aType) {
        // Null becomes 0 first, so the first AddType yields a set holding only aType.
        if (fAttributeTypes == null) fAttributeTypes = 0;
        fAttributeTypes = Utils.AddFlag(fAttributeTypes, aType);
    }

    /** 
     Checks whether the given element is included in the state.
             * <param name="aState">Flags of included elements.</param>
             * <param name="aElement">Element to be checked.</param>
             * <returns><c>true</c> if the element is included; <c>false</c> otherwise.</returns>
     */
    public boolean IncludesElement(Integer aState, int aElement) {
        boolean Result = false;
        // A null state includes no element.
        Result = (aState == null) ? false : Utils.IncludesFlag((int)aState, aElement);
        return Result;
    }

    /** 
     Adds the given element to the state.
             * <param name="aState">null or flags of already included elements.</param>
             * <param name="aElement">Element to be included.</param>
             * <returns>Updated flags.</returns>
     */
    public int AddElement(Integer aState, int aElement) {
        int Result = 0;
        // A null state is treated as empty; the result is a primitive int, so it is never null.
        int lState = (aState == null) ? 0 : aState;
        Result = Utils.AddFlag(lState, aElement);
        return Result;
    }

    public Boolean getIncludeModel() {
        return fIncludeModel;
    }
    public void setIncludeModel(Boolean value) {
        fIncludeModel = value;
    }

    public Boolean getIncludeAlternatives() {
        return fIncludeAlternatives;
    }
    public void setIncludeAlternatives(Boolean value) {
        fIncludeAlternatives = value;
    }

    public Integer getStructureFormat() {
        return fStructureFormat;
    }
    public void setStructureFormat(Integer value) {
        fStructureFormat = value;
    }

    public Integer getModelElements() {
        return fModelElements;
    }
    public void setModelElements(Integer value) {
        fModelElements = value;
    }

    public Integer getAlternativeElements() {
        return fAlternativeElements;
    }
    public void setAlternativeElements(Integer value) {
        fAlternativeElements = value;
    }

    public Integer getAttributeTypes() {
        return fAttributeTypes;
    }

    public Integer getModelInputs() {
        return fModelInputs;
    }
    public void setModelInputs(Integer value) {
        fModelInputs = value;
    }

    public Integer getAlternativeInputs() {
        return fAlternativeInputs;
    }
    public void setAlternativeInputs(Integer value) {
        fAlternativeInputs = value;
    }

    public Boolean getUseDexiStringValues() {
        return fUseDexiStringValues;
    }
    public void setUseDexiStringValues(Boolean value) {
        fUseDexiStringValues = value;
    }

    public Integer getValueFormat() {
        return fValueFormat;
    }
    public void setValueFormat(Integer value) {
        fValueFormat = value;
    }

    public Integer getDistributionFormat() {
        return fDistributionFormat;
    }
    public void setDistributionFormat(Integer value) {
        fDistributionFormat = value;
    }

    public Integer getFloatDecimals() {
        return fFloatDecimals;
    }
    public void setFloatDecimals(Integer value) {
        fFloatDecimals = value;
    }

    public Integer getMembershipDecimals() {
        return fMembershipDecimals;
    }
    public void setMembershipDecimals(Integer value) {
        fMembershipDecimals = value;
    }

    public Boolean getJsonIndent() {
        return fJsonIndent;
    }
    public void setJsonIndent(Boolean value) {
        fJsonIndent = value;
    }

    public Boolean getIncludeTimeInfo() {
        return fIncludeTimeInfo;
    }
    public void setIncludeTimeInfo(Boolean value) {
        fIncludeTimeInfo = value;
    }

    /**
     * There are no nested undoable objects; all state is held in the boxed fields.
     */
    public final void CollectUndoableObjects(ArrayList<IUndoable> aList) {
    }

    /**
     * Compares all properties pairwise, where null equals only null. Any argument that is not a
     * DexiJsonSettings, null included, gives false.
     */
    public final boolean EqualStateAs(IUndoable aObj) {
        boolean Result = false;
        if (!(aObj instanceof DexiJsonSettings)) return false;
        var lSettings = !(aObj instanceof DexiJsonSettings) ? null : (DexiJsonSettings)aObj;
        Result = ((fIncludeModel != null ? (lSettings.fIncludeModel == null) ? false : fIncludeModel.equals(lSettings.fIncludeModel) : !(lSettings.fIncludeModel != null)) && (fIncludeAlternatives != null ? (lSettings.fIncludeAlternatives == null) ? false : fIncludeAlternatives.equals(lSettings.fIncludeAlternatives) : !(lSettings.fIncludeAlternatives != null)) && (fStructureFormat != null ? (lSettings.fStructureFormat == null) ? false : fStructureFormat.equals(lSettings.fStructureFormat) : !(lSettings.fStructureFormat != null)) && (fModelElements != null ? (lSettings.fModelElements == null) ? false : fModelElements.equals(lSettings.fModelElements) : !(lSettings.fModelElements != null)) && (fAlternativeElements != null ? (lSettings.fAlternativeElements == null) ? false : fAlternativeElements.equals(lSettings.fAlternativeElements) : !(lSettings.fAlternativeElements != null)) && (fAttributeTypes != null ? (lSettings.fAttributeTypes == null) ? false : fAttributeTypes.equals(lSettings.fAttributeTypes) : !(lSettings.fAttributeTypes != null)) && (fModelInputs != null ? (lSettings.fModelInputs == null) ? false : fModelInputs.equals(lSettings.fModelInputs) : !(lSettings.fModelInputs != null)) && (fAlternativeInputs != null ? (lSettings.fAlternativeInputs == null) ? false : fAlternativeInputs.equals(lSettings.fAlternativeInputs) : !(lSettings.fAlternativeInputs != null)) && (fUseDexiStringValues != null ? (lSettings.fUseDexiStringValues == null) ? false : fUseDexiStringValues.equals(lSettings.fUseDexiStringValues) : !(lSettings.fUseDexiStringValues != null)) && (fValueFormat != null ? (lSettings.fValueFormat == null) ? false : fValueFormat.equals(lSettings.fValueFormat) : !(lSettings.fValueFormat != null)) && (fDistributionFormat != null ? (lSettings.fDistributionFormat == null) ? false : fDistributionFormat.equals(lSettings.fDistributionFormat) : !(lSettings.fDistributionFormat != null)) && (fFloatDecimals != null ? (lSettings.fFloatDecimals == null) ? false : fFloatDecimals.equals(lSettings.fFloatDecimals) : !(lSettings.fFloatDecimals != null)) && (fMembershipDecimals != null ? (lSettings.fMembershipDecimals == null) ? false : fMembershipDecimals.equals(lSettings.fMembershipDecimals) : !(lSettings.fMembershipDecimals != null)) && (fJsonIndent != null ? (lSettings.fJsonIndent == null) ? false : fJsonIndent.equals(lSettings.fJsonIndent) : !(lSettings.fJsonIndent != null))) ? (fIncludeTimeInfo != null ? (lSettings.fIncludeTimeInfo == null) ? false : fIncludeTimeInfo.equals(lSettings.fIncludeTimeInfo) : !(lSettings.fIncludeTimeInfo != null)) : false;
        return Result;
    }

    public final IUndoable GetUndoState() {
        IUndoable Result = null;
        // The snapshot is an independent copy, so later changes to this instance do not alter it.
        Result = new DexiJsonSettings(this);
        return Result;
    }

    public final void SetUndoState(IUndoable aState) {
        // A different IUndoable type throws ClassCastException. Null clears every property through
        // Assign.
        var lSettings = (DexiJsonSettings)aState;
        Assign(lSettings);
    }

    // closes iterators that hold resources, passing on any failure unchanged
    private static void CloseIterator(Iterator<?> aIterator) {
        // Iterators that are not Closeable are left untouched.
        if (aIterator instanceof Closeable) {
            try {
                ((Closeable) aIterator).close();
            }
            catch (IOException e) {
                // The IOException is rethrown as it is, not wrapped, so callers see the original
                // exception type.
                throw sneakyThrow(e);
            }
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked exception passes the
     * compiler. The cast is erased, so it never fails. The return type only lets callers write
     * throw; the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
