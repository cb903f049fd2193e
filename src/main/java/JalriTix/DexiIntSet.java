/*
 * Holds a value as an int array of set elements and adapts it to the DexiIntValue interface
 * through the Values set helpers. Unlike the interval type, the array is stored and returned by
 * reference, and NormIntSet runs only in Normalize, which setAsIntSet calls. The size and loop
 * code treat a null array as empty. Include and Exclude edit the array through VarParameter
 * wrappers, while the index edits rewrite elements in place. A nested MetaClass singleton supplies
 * the type and its factories.
 */
package JalriTix;

import TorvaRa.Distribution;
import TorvaRa.FltInterval;
import TorvaRa.IntInterval;
import TorvaRa.PrefCompare;
import TorvaRa.Values;

import RemObjects.Elements.System.VarParameter;

//----------------------------------------------------------------------------
//  class DexiIntSet
//----------------------------------------------------------------------------

public class DexiIntSet extends DexiIntValue
{
    /**
     * May be null; Clear sets it to null, and getValueSize, getHasIntSingle and the index loops
     * read null as an empty set.
     */
    protected int[] fValue;

    public int[] getValue() {
      int[] result = null;
      // Returns the field itself, so callers share the array with this object.
      result = fValue;
      return result;
    }

    public void setValue(int[] aValue) {
      // Stores the caller's array without copying or normalizing; later in-place edits such as
      // Insert therefore change that caller's array too.
      fValue = aValue;
    }

    public int getValueType() {
      int result = 0;
      result = DexiValueType.IntSet;
      return result;
    }

    public boolean getHasIntSingle() {
      boolean result = false;
      // Exactly one element counts as a single integer; null counts as length 0.
      result = (fValue != null ? fValue.length : 0) == 1;
      return result;
    }

    public boolean getHasIntInterval() {
      boolean result = false;
      // An empty set is never an interval; otherwise the set must equal
      // Values.IntSet(getLowValue(), getHighValue()), the set built from its own bounds.
      result = Values.IntSetEmpty(fValue) ? false : Values.IntSetEq(fValue,Values.IntSet(getLowValue(), getHighValue()));
      return result;
    }

    public boolean getHasIntSet() {
      boolean result = false;
      result = true;
      return result;
    }

    public int getValueSize() {
      int result = 0;
      result = fValue != null ? fValue.length : 0;
      return result;
    }

    public int getAsInteger() {
      int result = 0;
      result = Values.IntSingle(fValue);
      return result;
    }

    public void setAsInteger(int aInt) {
      setValue(Values.IntSet(aInt));
    }

    public double getAsFloat() {
      double result = 0.0;
      result = Values.IntSetMedium(fValue);
      return result;
    }

    public int getLowInt() {
      int result = 0;
      result = Values.IntSetLow(fValue);
      return result;
    }

    public int getHighInt() {
      int result = 0;
      result = Values.IntSetHigh(fValue);
      return result;
    }

    public void setAsIntInterval(IntInterval aIntInt) {
      setValue(Values.IntSet(aIntInt != null ? (IntInterval)aIntInt.clone() : aIntInt));
    }

    public void setAsFltInterval(FltInterval aFltInt) {
      setValue(Values.IntSet(Values.IntInt(aFltInt != null ? (FltInterval)aFltInt.clone() : aFltInt) != null ? (IntInterval)Values.IntInt(aFltInt != null ? (FltInterval)aFltInt.clone() : aFltInt).clone() : Values.IntInt(aFltInt != null ? (FltInterval)aFltInt.clone() : aFltInt)));
    }

    public int[] getAsIntSet() {
      int[] result = null;
      // Goes through getValue and Values.IntSet rather than returning fValue directly.
      result = Values.IntSet(getValue());
      return result;
    }

    public void setAsIntSet(int[] aIntSet) {
      // Normalizes after storing, unlike setValue and the constructors.
      setValue(Values.IntSet(aIntSet));
      Normalize((byte)(0));
    }

    public Distribution getAsDistribution() {
      Distribution result = new Distribution();
      result = Values.Distr(fValue) != null ? (Distribution)Values.Distr(fValue).clone() : Values.Distr(fValue);
      return result;
    }

    public void setAsDistribution(Distribution aDistr) {
      // Writes the field directly, bypassing setValue.
      fValue = Values.IntSet(aDistr != null ? (Distribution)aDistr.clone() : aDistr);
    }

    public boolean getIsEmpty() {
      boolean result = false;
      result = Values.IntSetEmpty(fValue);
      return result;
    }

    public int getElement(int aIdx) {
      int result = 0;
      // No bounds check: a null field, or an index outside 0..length-1, throws.
      result = fValue[aIdx];
      return result;
    }

    public DexiIntSet(int[] aSet) {
      // Keeps the passed array as is, with no normalization.
      setValue(aSet);
    }

    public DexiIntSet(int aLow, int aHigh) {
      // Builds the set from the interval [aLow, aHigh] through setAsIntInterval.
      setAsIntInterval(Values.IntInt(aLow, aHigh) != null ? (IntInterval)Values.IntInt(aLow, aHigh).clone() : Values.IntInt(aLow, aHigh));
    }

    public void Clear() {
      // Leaves the field null rather than an empty array.
      fValue = null;
    }

    public String ToString(boolean aInvariant, int aDecimals) {
      String result = null;
      result = Values.IntSetToStr(fValue);
      return result;
    }

    public void FromString(String aStr, boolean aInvariant) {
      setValue(Values.StrToIntSet(aStr));
    }

    public void Normalize(int aNorm) {
      // The Values helpers may replace the array through the VarParameter, so fValue must be
      // reloaded from lValueRef.Value after each call. The same pattern is used in Include and
      // Exclude.
      VarParameter lValueRef = new VarParameter(fValue);
      TorvaRa.Values.NormIntSet(lValueRef);
      fValue = (int[])lValueRef.Value;
    }

    public void Include(int aInt) {
      VarParameter lValueRef = new VarParameter(fValue);
      TorvaRa.Values.IntSetInclude(lValueRef,aInt);
      fValue = (int[])lValueRef.Value;
    }

    public void Include(int[] aIncl) {
      VarParameter lValueRef = new VarParameter(fValue);
      TorvaRa.Values.IntSetInclude(lValueRef,aIncl);
      fValue = (int[])lValueRef.Value;
    }

    public void Exclude(int aInt) {
      VarParameter lValueRef = new VarParameter(fValue);
      TorvaRa.Values.IntSetExclude(lValueRef,aInt);
      fValue = (int[])lValueRef.Value;
    }

    public void Exclude(int[] aExcl) {
      VarParameter lValueRef = new VarParameter(fValue);
      TorvaRa.Values.IntSetExclude(lValueRef,aExcl);
      fValue = (int[])lValueRef.Value;
    }

    public boolean Member(int aInt) {
      boolean result = false;
      result = Values.IntSetMember(fValue,aInt);
      return result;
    }

    public void Insert(int aIdx) {
      int _hi = (fValue != null ? fValue.length : 0)-1;
      // With a null field, _hi is -1 and the loop is skipped. Each element is remapped in place
      // and the array is not renormalized afterwards, so its order and uniqueness depend on the
      // Utils mapping. Delete, Duplicate, Merge, Move and Reverse work the same way.
      for (int i = 0;i<=_hi;i++) {
          fValue[i] = TorvaRa.Utils.InsertIndex(fValue[i],aIdx);
      }
    }

    public void Delete(int aIdx) {
      int _hi = (fValue != null ? fValue.length : 0)-1;
      for (int i = 0;i<=_hi;i++) {
          fValue[i] = TorvaRa.Utils.DeleteIndex(fValue[i],aIdx);
      }
    }

    public void Duplicate(int aIdx) {
      int _hi = (fValue != null ? fValue.length : 0)-1;
      for (int i = 0;i<=_hi;i++) {
          fValue[i] = TorvaRa.Utils.DuplicateIndex(fValue[i],aIdx);
      }
    }

    public void Merge(int aFrom, int aTo) {
      int _hi = (fValue != null ? fValue.length : 0)-1;
      for (int i = 0;i<=_hi;i++) {
          fValue[i] = TorvaRa.Utils.MergeIndex(fValue[i],aFrom,aTo);
      }
    }

    public void Move(int aFrom, int aTo) {
      int _hi = (fValue != null ? fValue.length : 0)-1;
      for (int i = 0;i<=_hi;i++) {
          fValue[i] = TorvaRa.Utils.MoveIndex(fValue[i],aFrom,aTo);
      }
    }

    public void Reverse(int aLow, int aHigh) {
      int _hi = (fValue != null ? fValue.length : 0)-1;
      for (int i = 0;i<=_hi;i++) {
          fValue[i] = TorvaRa.Utils.ReverseIndex(fValue[i],aLow,aHigh);
      }
    }

    public boolean EqualTo(DexiValue aValue) {
      boolean result = false;
      // Compares against aValue.getAsIntSet(); a null argument is never equal.
      result = aValue == null ? false : Values.IntSetEq(fValue,aValue.getAsIntSet());
      return result;
    }

    public int CompareWith(DexiValue aValue) {
      int result = 0;
      // A null argument compares as PrefCompare.No.
      result = aValue == null ? PrefCompare.No : Values.CompareIntSet(fValue,aValue.getAsIntSet());
      return result;
    }

    public boolean CanAssignLosslessly(DexiValue aValue) {
      boolean result = false;
      // Any source reporting getHasIntSet qualifies, and DexiIntInterval always does.
      result = aValue == null ? false : aValue.getHasIntSet();
      return result;
    }

    public void AssignValue(DexiValue aValue) {
      // A null source clears the set to null.
      if (aValue != null) 
        setValue(aValue.getAsIntSet());
      else 
        Clear();
    }

    public void IntoBounds(int aLow, int aHigh) {
      // Stores the array returned by Values.IntoBounds without normalizing it.
      setValue(Values.IntoBounds(fValue,aLow, aHigh));
    }

    public DexiValue.MetaClass GetMetaClass() {
      return MetaClass.Instance;
    }

    /**
     * Factory for this type: GetMetaClass returns Instance, and each New overload forwards to the
     * matching constructor.
     */
    public static class MetaClass extends DexiIntValue.MetaClass
    {
        public static final DexiIntSet.MetaClass Instance = new DexiIntSet.MetaClass();

        protected MetaClass() {
        }

        public Class ActualType() {
          return DexiIntSet.class;
        }

        public Object New(int[] aSet) {
          return new DexiIntSet(aSet);
        }

        public Object New(int aLow, int aHigh) {
          return new DexiIntSet(aLow, aHigh);
        }
    }
}
