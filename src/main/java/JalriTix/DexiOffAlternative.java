/*
 * Keeps, for each attribute, an array of doubles in a HashMap and offers typed ways to fill and
 * read it. Every setter asks Offsets.NewClassOffsets for a fresh array sized for the attribute,
 * writes one or more entries and hands it to setValue, so a set call replaces the attribute's
 * whole previous array. Readers fetch the stored array and pass it through Offsets to get a single
 * float, IntOffset pairs or text. The copying constructor, Copy and UseAttributes build or prune
 * the map, and the nested MetaClass creates instances through its two New overloads.
 */
package JalriTix;

import TorvaRa.IntOffset;
import TorvaRa.Utils;
import TorvaRa.Values;

import RemObjects.Elements.RTL.Dictionary;
import RemObjects.Elements.RTL.ImmutableDictionary;

import java.util.ArrayList;
import java.util.HashMap;

public class DexiOffAlternative extends DexiObject {

    /**
     * Per-attribute arrays; an attribute without an entry reads back as null from getValue.
     */
    HashMap<DexiAttribute, double[]> fValues;
    public double[] getValue(DexiAttribute aAtt){
        double[] Result = null;
        Result = fValues.get(aAtt);
        return Result;
    }
    
    public void setValue(DexiAttribute aAtt, double[] aValue){
        // A null value deletes the entry instead of storing null, so this path puts no null arrays
        // into the map.
        if((aValue != null ? 1 : 0) == 0) {
            if(fValues.containsKey(aAtt)) {
                Dictionary.Remove__$mapped__(fValues, aAtt);
            }
        } else {
            fValues.put(aAtt, aValue);
        }
    }
    
    public void setAsInt(DexiAttribute aAtt,  int aInt){
        double[] lOffs;
        lOffs = Offsets.NewClassOffsets(aAtt);
        // Only the chosen class is marked, with offset 0; aInt must be a valid index of the new
        // array or Java throws ArrayIndexOutOfBoundsException.
        lOffs[aInt] = 0;
        this.setValue(aAtt, lOffs);
    }
    
    public double getAsFloat(DexiAttribute aAtt){
        double Result = 0.0;
        double[] lOffs;
        lOffs = this.getValue(aAtt);
        Result = Offsets.SingleValue(lOffs);
        return Result;
    }
    
    public void setAsFloat(DexiAttribute aAtt,  double aFloat){
        double[] lOffs;
        IntOffset lOff;
        lOffs = Offsets.NewClassOffsets(aAtt);
        IntOffset offset;
        // The rounding field is handed to Values.IntOff here; changing it later does not alter
        // arrays already stored.
        offset = Values.IntOff(aFloat, this.rounding);
        if(offset != null) {
            offset = (IntOffset)offset.clone();
        }
        lOff = offset;
        // Int picks the index and Off becomes its value: an IntOffset with Int 2 and Off 0.3
        // stores 0.3 at index 2.
        lOffs[lOff.Int] = lOff.Off;
        this.setValue(aAtt, lOffs);
    }
    
    public void setAsIntOff(DexiAttribute aAtt,  IntOffset aOff){
        double[] lOffs;
        lOffs = Offsets.NewClassOffsets(aAtt);
        lOffs[aOff.Int] = aOff.Off;
        this.setValue(aAtt, lOffs);
    }
    
    public IntOffset[] getAsIntOffsets(DexiAttribute aAtt){
        IntOffset[] Result = null;
        double[] lOffs;
        lOffs = this.getValue(aAtt);
        Result = Offsets.ClassToIntOffsets(lOffs);
        return Result;
    }
    
    public void setAsIntOffsets(DexiAttribute aAtt,  IntOffset[] aOffs){
        double[] lOffs;
        lOffs = Offsets.NewClassOffsets(aAtt);
        // The fresh array is used only for its length (0 when null), so IntToClassOffsets builds
        // an array of matching size, which then replaces it.
        lOffs = Offsets.IntToClassOffsets(aOffs, lOffs != null ? lOffs.length : 0);
        this.setValue(aAtt, lOffs);
    }
    
    public void setAsDexiValue(DexiAttribute aAtt,  DexiValue aValue){
        // Removing first means every early return below leaves the attribute with no entry, for
        // instance a null or undefined value, or a float value that has no single float.
        Dictionary.Remove__$mapped__(fValues, aAtt);
        if((aValue == null ? 1 : 0) != 0) {
            return;
        }
        int[] lSet;
        double[] lOffs;
        lOffs = Offsets.NewClassOffsets(aAtt);
        // No entry is written when the attribute yields no class array or the value is undefined.
        if((lOffs == null ? 1 : !aValue.getIsDefined() ? 1 : 0) != 0) {
            return;
        }
        if(aValue.getIsFloat()) {
            if(aValue.getHasFltSingle()) {
                this.setAsFloat(aAtt, aValue.getAsFloat());
            }
        } else if(aValue.getHasIntSingle()) {
            this.setAsInt(aAtt, aValue.getAsInteger());
        } else {
            lSet = aValue.getAsIntSet();
            if(lSet != null) {
                // Each member of the integer set gets offset 0.0 in the fresh array, so the set
                // {1, 3} marks indices 1 and 3; all other entries keep what NewClassOffsets gave.
                for(int lEl : lSet) {
                    lOffs[lEl] = 0.0;
                }
            }
            this.setValue(aAtt, lOffs);
        }
    }
    
    public String getAsString(DexiAttribute aAtt){
        String Result = null;
        double[] lOffs;
        IntOffset[] lIntOffs;
        lOffs = this.getValue(aAtt);
        lIntOffs = Offsets.ClassToIntOffsets(lOffs);
        Result = Offsets.IntOffsetsToStr(lIntOffs, true);
        return Result;
    }
    
    /**
     * Starts at 0 in the constructor and is read only by setAsFloat.
     */
    private int rounding;

    public DexiOffAlternative(String aName,  String aDescription){
        super(aName, aDescription);
        this.fValues = new HashMap<DexiAttribute, double[]>();
        this.rounding = 0;
    }
    
    public DexiOffAlternative(IDexiAlternative aAlt){
        this(aAlt.getName(), aAlt.getDescription());
        Iterable lAtts;
        DexiValue lValue;
        Dictionary.RemoveAll__$mapped(this.fValues);
        lAtts = aAlt.getAttributes();
        if(lAtts != null) {
            for(Object lItem : lAtts) {
                DexiAttribute lAtt = (DexiAttribute) lItem;
                // only discrete attributes with a non-empty scale are taken over
                if((((lAtt == null ? null : lAtt.getScale()) == null ? 0 : lAtt.getScale().getCount() > 0 ? 1 : 0) == 0 ? false : lAtt.getScale() instanceof DexiDiscreteScale)) {
                    lValue = aAlt.getValue(lAtt);
                    this.setAsDexiValue(lAtt, lValue);
                }
            }
        }
    }
    
    public DexiOffAlternative Copy(){
        DexiOffAlternative Result;
        Result = null;
        Result = new DexiOffAlternative(this.getName(), this.getDescription());
        // Name, description and every stored array (each passed through Utils.CopyFltArray) are
        // carried over, but rounding is not and stays 0 in the result.
        for(DexiAttribute lAtt : ImmutableDictionary.getKeys__$mapped(this.fValues)) {
            Result.setValue(lAtt, Utils.CopyFltArray(this.getValue(lAtt), 0, -1));
        }
        return Result;
    }
    
    public void ExcludeAttribute(DexiAttribute aAtt){
        Dictionary.Remove__$mapped__(this.fValues, aAtt);
    }
    
    public void UseAttributes(DexiList<DexiAttribute>  aAtts){
        // A null list drops every attribute; otherwise only attributes absent from aAtts are
        // removed.
        if(aAtts == null) {
            Dictionary.RemoveAll__$mapped(this.fValues);
        } else {
            for(DexiAttribute lAtt : ImmutableDictionary.getKeys__$mapped(this.fValues)) {
                if(!aAtts.contains(lAtt)) {
                    this.ExcludeAttribute(lAtt);
                }
            }
        }
    }
    
    public ArrayList<DexiAttribute> getAttributes(){
        return ImmutableDictionary.getKeys__$mapped(this.fValues);
    }
    
    public int getRounding(){
        return this.rounding;
    }
    
    public void setRounding(int value){
        this.rounding = value;
    }
    
    /**
     * Shared factory: Instance is the single object handed out by GetMetaClass, and each New
     * overload maps to one of the two constructors.
     */
    public static class MetaClass extends DexiObject.MetaClass {
        public final static MetaClass Instance = new MetaClass();
        protected MetaClass(){
        }
        public Class ActualType(){
            return DexiOffAlternative.class;
        }
        public Object New(IDexiAlternative aAlt){
            return new DexiOffAlternative(aAlt);
        }
        public Object New(String aName,  String aDescription){
            return new DexiOffAlternative(aName, aDescription);
        }
    }
    @Override
    public DexiObject.MetaClass GetMetaClass(){
       return MetaClass.Instance;
    }
}
