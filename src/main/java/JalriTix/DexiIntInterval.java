/*
 * Holds a value as a single IntInterval and adapts it to the DexiIntValue interface. Getters
 * convert the interval to an integer, float, integer set or distribution through Values, and
 * setters convert back through Values.IntInt before storing. The field is read and written through
 * clone(). setAsIntInterval, setAsFltInterval and Reverse follow the store with Normalize. Index
 * edits such as Insert or Move remap both bounds through the Utils index functions, and a nested
 * MetaClass singleton exposes the type and its factory constructors.
 */
package JalriTix;

import TorvaRa.Distribution;
import TorvaRa.FltInterval;
import TorvaRa.IntInterval;
import TorvaRa.PrefCompare;
import TorvaRa.Values;

import RemObjects.Elements.System.VarParameter;

//----------------------------------------------------------------------------
//  class DexiIntInterval
//----------------------------------------------------------------------------

public class DexiIntInterval extends DexiIntValue
{
    /**
     * The constructors always create this object, but setValue accepts null and stores it; after
     * that, the methods that read Low or High directly throw NullPointerException.
     */
    protected IntInterval fValue;

    /**
     * Hands out fValue.clone() rather than the field itself, and null when the field is null.
     */
    public IntInterval getValue() {
      IntInterval result = new IntInterval();
      {
        result = fValue != null ? (IntInterval)fValue.clone() : fValue;
      }
      return result;
    }

    public void setValue(IntInterval aValue) {
      // Stores aValue.clone() rather than the caller's object; no normalization happens here, so
      // bounds are kept in the order given.
      fValue = aValue != null ? (IntInterval)aValue.clone() : aValue;
    }

    public int getValueType() {
      int result = 0;
      result = DexiValueType.IntInterval;
      return result;
    }

    public boolean getHasIntSingle() {
      boolean result = false;
      // A degenerate interval such as [4,4] counts as a single integer; Low and High are read
      // directly, so a null field throws.
      result = fValue.Low == fValue.High;
      return result;
    }

    /**
     * Returns true unconditionally for this type.
     */
    public boolean getHasIntInterval() {
      boolean result = false;
      result = true;
      return result;
    }

    /**
     * Also true unconditionally, so DexiIntSet.CanAssignLosslessly accepts any DexiIntInterval as
     * a source.
     */
    public boolean getHasIntSet() {
      boolean result = false;
      result = true;
      return result;
    }

    public int getValueSize() {
      int result = 0;
      // Counts the integers covered: Low 2, High 5 gives 5-2+1 = 4. A reversed pair such as Low 5,
      // High 2 gives -2, and int arithmetic can overflow for very wide bounds.
      result = fValue.High-fValue.Low+1;
      return result;
    }

    public int getAsInteger() {
      int result = 0;
      // Values.IntSingle receives the whole cloned interval, not only Low.
      result = Values.IntSingle(fValue != null ? (IntInterval)fValue.clone() : fValue);
      return result;
    }

    public void setAsInteger(int aInt) {
      setValue(Values.IntInt(aInt) != null ? (IntInterval)Values.IntInt(aInt).clone() : Values.IntInt(aInt));
    }

    public double getAsFloat() {
      double result = 0.0;
      // Converts to a FltInterval with Values.FltInt, clones that, then reduces it to one double
      // with Values.FltSingle; the ternary evaluates the conversion up to twice.
      result = Values.FltSingle(Values.FltInt(fValue != null ? (IntInterval)fValue.clone() : fValue) != null ? (FltInterval)Values.FltInt(fValue != null ? (IntInterval)fValue.clone() : fValue).clone() : Values.FltInt(fValue != null ? (IntInterval)fValue.clone() : fValue));
      return result;
    }

    public int getLowInt() {
      int result = 0;
      result = fValue.Low;
      return result;
    }

    public int getHighInt() {
      int result = 0;
      result = fValue.High;
      return result;
    }

    /**
     * Unlike setValue, this follows the store with Normalize, so the kept bounds are whatever
     * NormIntInt leaves.
     */
    public void setAsIntInterval(IntInterval aIntInt) {
      setValue(aIntInt != null ? (IntInterval)aIntInt.clone() : aIntInt);
      Normalize((byte)(0));
    }

    public void setAsFltInterval(FltInterval aFltInt) {
      // Converts the float interval to integers with Values.IntInt, then normalizes in the same
      // way as setAsIntInterval.
      setValue(Values.IntInt(aFltInt != null ? (FltInterval)aFltInt.clone() : aFltInt) != null ? (IntInterval)Values.IntInt(aFltInt != null ? (FltInterval)aFltInt.clone() : aFltInt).clone() : Values.IntInt(aFltInt != null ? (FltInterval)aFltInt.clone() : aFltInt));
      Normalize((byte)(0));
    }

    public int[] getAsIntSet() {
      int[] result = null;
      result = Values.IntSet(fValue != null ? (IntInterval)fValue.clone() : fValue);
      return result;
    }

    public void setAsIntSet(int[] aSet) {
      // Collapses the set to an interval with Values.IntInt; no Normalize follows here.
      setValue(Values.IntInt(aSet) != null ? (IntInterval)Values.IntInt(aSet).clone() : Values.IntInt(aSet));
    }

    public Distribution getAsDistribution() {
      Distribution result = new Distribution();
      result = Values.Distr(fValue != null ? (IntInterval)fValue.clone() : fValue) != null ? (Distribution)Values.Distr(fValue != null ? (IntInterval)fValue.clone() : fValue).clone() : Values.Distr(fValue != null ? (IntInterval)fValue.clone() : fValue);
      return result;
    }

    public void setAsDistribution(Distribution aDistr) {
      // Converts the distribution with Values.IntInt and stores it without normalizing.
      setValue(Values.IntInt(aDistr != null ? (Distribution)aDistr.clone() : aDistr) != null ? (IntInterval)Values.IntInt(aDistr != null ? (Distribution)aDistr.clone() : aDistr).clone() : Values.IntInt(aDistr != null ? (Distribution)aDistr.clone() : aDistr));
    }

    /**
     * Keeps the bounds exactly as passed, with no normalization: (5, 2) stores Low 5 and High 2.
     */
    public DexiIntInterval(int aLow, int aHigh) {
      super();
      fValue = new IntInterval();
      fValue.Low = aLow;
      fValue.High = aHigh;
    }

    public DexiIntInterval() {
      // Defaults to the interval [0,0].
      this(0, 0);
    }

    public DexiIntInterval(int aLowHigh) {
      this(aLowHigh, aLowHigh);
    }

    public DexiIntInterval(IntInterval aIntInt) {
      // Copies Low and High out of aIntInt rather than keeping the object; a null argument throws
      // NullPointerException.
      this(aIntInt.Low, aIntInt.High);
    }

    public void Clear() {
      // Resets through Values.IntInt(0); AssignValue also uses this reset when it is given null.
      setValue(Values.IntInt(0) != null ? (IntInterval)Values.IntInt(0).clone() : Values.IntInt(0));
    }

    public String ToString(boolean aInvariant, int aDecimals) {
      String result = null;
      result = Values.IntIntToStr(fValue != null ? (IntInterval)fValue.clone() : fValue);
      return result;
    }

    public void FromString(String aStr, boolean aInvariant) {
      // Parses with Values.StrToIntInt and stores the result without normalizing.
      setValue(Values.StrToIntInt(aStr) != null ? (IntInterval)Values.StrToIntInt(aStr).clone() : Values.StrToIntInt(aStr));
    }

    public void Normalize(int aNorm) {
      // NormIntInt may replace the interval through the VarParameter. Reading lValueRef.Value back
      // is what makes that replacement take effect.
      VarParameter lValueRef = new VarParameter(fValue);
      TorvaRa.Values.NormIntInt(lValueRef);
      fValue = (IntInterval)lValueRef.Value;
    }

    public void Include(int aInt) {
      // Widens the interval to cover aInt. If getLowValue() returns 3 and getHighValue() returns
      // 5, Include(8) stores IntInt(3, 8) and Include(1) stores IntInt(1, 5). The bounds come from
      // the inherited getters, not from fValue.
      setValue(Values.IntInt(Math.min(getLowValue(),aInt), Math.max(getHighValue(),aInt)) != null ? (IntInterval)Values.IntInt(Math.min(getLowValue(),aInt), Math.max(getHighValue(),aInt)).clone() : Values.IntInt(Math.min(getLowValue(),aInt), Math.max(getHighValue(),aInt)));
    }

    public void Include(IntInterval aIntInt) {
      // Takes the min and max over both ends of aIntInt, so a reversed argument such as [7,4] is
      // treated as [4,7]; a null aIntInt throws.
      setValue(Values.IntInt(Math.min(getLowValue(),Math.min(aIntInt.Low,aIntInt.High)), Math.max(getHighValue(),Math.max(aIntInt.Low,aIntInt.High))) != null ? (IntInterval)Values.IntInt(Math.min(getLowValue(),Math.min(aIntInt.Low,aIntInt.High)), Math.max(getHighValue(),Math.max(aIntInt.Low,aIntInt.High))).clone() : Values.IntInt(Math.min(getLowValue(),Math.min(aIntInt.Low,aIntInt.High)), Math.max(getHighValue(),Math.max(aIntInt.Low,aIntInt.High))));
    }

    public void Insert(int aIdx) {
      // Applies the same Utils index mapping to Low and High independently and rebuilds the
      // interval. Delete, Duplicate, Merge and Move have the same shape, and none of them
      // normalizes.
      setValue(Values.IntInt(TorvaRa.Utils.InsertIndex(fValue.Low,aIdx), TorvaRa.Utils.InsertIndex(fValue.High,aIdx)) != null ? (IntInterval)Values.IntInt(TorvaRa.Utils.InsertIndex(fValue.Low,aIdx), TorvaRa.Utils.InsertIndex(fValue.High,aIdx)).clone() : Values.IntInt(TorvaRa.Utils.InsertIndex(fValue.Low,aIdx), TorvaRa.Utils.InsertIndex(fValue.High,aIdx)));
    }

    public void Delete(int aIdx) {
      setValue(Values.IntInt(TorvaRa.Utils.DeleteIndex(fValue.Low,aIdx), TorvaRa.Utils.DeleteIndex(fValue.High,aIdx)) != null ? (IntInterval)Values.IntInt(TorvaRa.Utils.DeleteIndex(fValue.Low,aIdx), TorvaRa.Utils.DeleteIndex(fValue.High,aIdx)).clone() : Values.IntInt(TorvaRa.Utils.DeleteIndex(fValue.Low,aIdx), TorvaRa.Utils.DeleteIndex(fValue.High,aIdx)));
    }

    public void Duplicate(int aIdx) {
      setValue(Values.IntInt(TorvaRa.Utils.DuplicateIndex(fValue.Low,aIdx), TorvaRa.Utils.DuplicateIndex(fValue.High,aIdx)) != null ? (IntInterval)Values.IntInt(TorvaRa.Utils.DuplicateIndex(fValue.Low,aIdx), TorvaRa.Utils.DuplicateIndex(fValue.High,aIdx)).clone() : Values.IntInt(TorvaRa.Utils.DuplicateIndex(fValue.Low,aIdx), TorvaRa.Utils.DuplicateIndex(fValue.High,aIdx)));
    }

    public void Merge(int aFrom, int aTo) {
      setValue(Values.IntInt(TorvaRa.Utils.MergeIndex(fValue.Low,aFrom,aTo), TorvaRa.Utils.MergeIndex(fValue.High,aFrom,aTo)) != null ? (IntInterval)Values.IntInt(TorvaRa.Utils.MergeIndex(fValue.Low,aFrom,aTo), TorvaRa.Utils.MergeIndex(fValue.High,aFrom,aTo)).clone() : Values.IntInt(TorvaRa.Utils.MergeIndex(fValue.Low,aFrom,aTo), TorvaRa.Utils.MergeIndex(fValue.High,aFrom,aTo)));
    }

    public void Move(int aFrom, int aTo) {
      setValue(Values.IntInt(TorvaRa.Utils.MoveIndex(fValue.Low,aFrom,aTo), TorvaRa.Utils.MoveIndex(fValue.High,aFrom,aTo)) != null ? (IntInterval)Values.IntInt(TorvaRa.Utils.MoveIndex(fValue.Low,aFrom,aTo), TorvaRa.Utils.MoveIndex(fValue.High,aFrom,aTo)).clone() : Values.IntInt(TorvaRa.Utils.MoveIndex(fValue.Low,aFrom,aTo), TorvaRa.Utils.MoveIndex(fValue.High,aFrom,aTo)));
    }

    public void Reverse(int aLow, int aHigh) {
      setValue(Values.IntInt(TorvaRa.Utils.ReverseIndex(fValue.Low,aLow,aHigh), TorvaRa.Utils.ReverseIndex(fValue.High,aLow,aHigh)) != null ? (IntInterval)Values.IntInt(TorvaRa.Utils.ReverseIndex(fValue.Low,aLow,aHigh), TorvaRa.Utils.ReverseIndex(fValue.High,aLow,aHigh)).clone() : Values.IntInt(TorvaRa.Utils.ReverseIndex(fValue.Low,aLow,aHigh), TorvaRa.Utils.ReverseIndex(fValue.High,aLow,aHigh)));
      // Reverse is the only index edit in this class that normalizes after remapping.
      Normalize((byte)(0));
    }

    public boolean EqualTo(DexiValue aValue) {
      boolean result = false;
      // Compares against aValue.getAsIntInterval(), so any DexiValue kind that converts to an
      // interval can match; null is never equal.
      result = aValue == null ? false : Values.IntIntEq(fValue != null ? (IntInterval)fValue.clone() : fValue,aValue.getAsIntInterval() != null ? (IntInterval)aValue.getAsIntInterval().clone() : aValue.getAsIntInterval());
      return result;
    }

    public int CompareWith(DexiValue aValue) {
      int result = 0;
      // A null argument compares as PrefCompare.No.
      result = aValue == null ? PrefCompare.No : Values.CompareIntInterval(fValue != null ? (IntInterval)fValue.clone() : fValue,aValue.getAsIntInterval() != null ? (IntInterval)aValue.getAsIntInterval().clone() : aValue.getAsIntInterval());
      return result;
    }

    public boolean CanAssignLosslessly(DexiValue aValue) {
      boolean result = false;
      // Lossless only when the source reports getHasIntInterval, which for a DexiIntSet requires a
      // non-empty set.
      result = aValue == null ? false : aValue.getHasIntInterval();
      return result;
    }

    public void AssignValue(DexiValue aValue) {
      // A null source resets the value to the Clear state instead of storing null.
      if (aValue != null) 
        setValue(aValue.getAsIntInterval() != null ? (IntInterval)aValue.getAsIntInterval().clone() : aValue.getAsIntInterval());
      else 
        Clear();
    }

    public void IntoBounds(int aLow, int aHigh) {
      // Clamps a clone with Values.IntoBounds and stores the returned interval.
      setValue(Values.IntoBounds(fValue != null ? (IntInterval)fValue.clone() : fValue,aLow, aHigh) != null ? (IntInterval)Values.IntoBounds(fValue != null ? (IntInterval)fValue.clone() : fValue,aLow, aHigh).clone() : Values.IntoBounds(fValue != null ? (IntInterval)fValue.clone() : fValue,aLow, aHigh));
    }

    public DexiValue.MetaClass GetMetaClass() {
      // Returns the shared singleton, so every instance reports the same MetaClass object.
      return MetaClass.Instance;
    }

    /**
     * Factory for this type: Instance is created once and returned by GetMetaClass, and each New
     * overload forwards to the matching constructor.
     */
    public static class MetaClass extends DexiIntValue.MetaClass
    {
        public static final DexiIntInterval.MetaClass Instance = new DexiIntInterval.MetaClass();

        protected MetaClass() {
        }

        public Class ActualType() {
          return DexiIntInterval.class;
        }

        public Object New() {
          return new DexiIntInterval();
        }

        public Object New(int aLow, int aHigh) {
          return new DexiIntInterval(aLow, aHigh);
        }

        public Object New(int aLowHigh) {
          return new DexiIntInterval(aLowHigh);
        }

        public Object New(IntInterval aIntInt) {
          // A null aIntInt reaches the IntInterval constructor, which throws NullPointerException.
          return new DexiIntInterval(aIntInt != null ? (IntInterval)aIntInt.clone() : aIntInt);
        }
    }
}
