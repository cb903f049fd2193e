/*
 * Holds one int value in fValue and answers every other view of the value from it: the int is
 * reported as a single, as a one-point interval, as a set and as a distribution. Values given in
 * those forms are reduced to one int by the Values.IntSingle overloads before setValue stores
 * them. Index edits such as Insert, Delete and Move remap the stored int through Utils helpers.
 * New instances come from MetaClass.Instance through New(int).
 */
package JalriTix;

import TorvaRa.Distribution;
import TorvaRa.FltInterval;
import TorvaRa.IntInterval;
import TorvaRa.PrefCompare;
import TorvaRa.Utils;
import TorvaRa.Values;

public class DexiIntSingle extends DexiIntValue 
{
    /**
     * The only state. Every getter reads it, and every setter ends in setValue, except Clear,
     * which writes 0 to it directly.
     */
    protected int fValue;

    public int getValue()
    {
      int result = 0;
      result = fValue;
      return result;
    }

    public void setValue(int aValue)
    {
      fValue = aValue;
    }

    @Override
    public int getValueType()
    {
      int result = 0;
      result = DexiValueType.IntSingle;
      return result;
    }

    @Override
    public boolean getHasIntSingle()
    {
      boolean result = false;
      result = true;
      return result;
    }

    /**
     * True because a single int v is also reported as the interval [v, v]; see getLowInt and
     * getHighInt.
     */
    @Override
    public boolean getHasIntInterval()
    {
      boolean result = false;
      result = true;
      return result;
    }

    @Override
    public boolean getHasIntSet()
    {
      boolean result = false;
      result = true;
      return result;
    }

    @Override
    public int getAsInteger()
    {
      int result = 0;
      result = fValue;
      return result;
    }

    @Override
    public void setAsInteger(int aInt)
    {
      setValue(aInt);
    }

    @Override
    public double getAsFloat()
    {
      double result = 0.0;
      result = fValue;
      return result;
    }

    /**
     * Low and high bounds both return fValue, so a value of 3 reads as the interval from 3 to 3.
     */
    @Override
    public int getLowInt()
    {
      int result = 0;
      result = fValue;
      return result;
    }

    @Override
    public int getHighInt()
    {
      int result = 0;
      result = fValue;
      return result;
    }

    @Override
    public void setAsIntInterval(IntInterval aIntInt)
    {
      IntInterval interval;

      // A clone, not the caller's interval, is handed to Values.IntSingle; null is passed on
      // unchanged.
      interval = aIntInt;
      if (interval != null)
        interval = (IntInterval )interval.clone();
      setValue(Values.IntSingle(interval));
    }

    @Override
    public void setAsFltInterval(FltInterval aFltInt)
    {
      FltInterval interval;

      interval = aFltInt;
      if (interval != null)
        interval = (FltInterval )interval.clone();
      setValue(Values.IntSingle(interval));
    }

    @Override
    public int[] getAsIntSet()
    {
      int[] result = null;
      result = Values.IntSet(fValue);
      return result;
    }

    @Override
    public void setAsIntSet(int[] aIntSet)
    {
      setValue(Values.IntSingle(aIntSet));
    }

    @Override
    public Distribution getAsDistribution()
    {
      Distribution result = new Distribution();
      Distribution distribution;

      // Builds a distribution from fValue and returns a clone of it, or null when Values.Distr
      // yields null.
      distribution = Values.Distr(fValue);
      if (distribution != null)
        distribution = (Distribution )distribution.clone();
      result = distribution;
      return result;
    }

    @Override
    public void setAsDistribution(Distribution aDistr)
    {
      Distribution distribution;

      distribution = aDistr;
      if (distribution != null)
        distribution = (Distribution )distribution.clone();
      setValue(Values.IntSingle(distribution));
    }

    public DexiIntSingle(int aValue)
    {
      setValue(aValue);
    }

    @Override
    public void Clear()
    {
      // Writes the field directly, so the value becomes 0 without going through setValue.
      fValue = 0;
    }

    @Override
    public String ToString(boolean aInvariant, int aDecimals)
    {
      // Both parameters are ignored; the text is always Utils.IntToStr of the value.
      String result = null;
      result = Utils.IntToStr(getValue());
      return result;
    }

    @Override
    public void FromString(String aStr,
        boolean aInvariant)
    {
      setValue(Utils.StrToInt(aStr));
    }

    @Override
    public void Insert(int aIdx)
    {
      // The stored int is passed to Utils.InsertIndex, and the helper's result replaces it.
      // Delete, Duplicate, Merge, Move and Reverse follow the same pattern, each with its own
      // helper.
      setValue( Utils.InsertIndex(fValue, aIdx) );
    }

    @Override
    public void Delete(int aIdx)                    
    {
      setValue( Utils.DeleteIndex(fValue, aIdx) );
    }

    @Override
    public void Duplicate(int aIdx)                 
    {
      setValue( Utils.DuplicateIndex(fValue, aIdx) );
    }

    @Override
    public void Merge(int aFrom, int aTo)        
    {
      setValue( Utils.MergeIndex(fValue, aFrom, aTo) );
    }                                             

    @Override
    public void Move(int aFrom, int aTo)
    {
      setValue( Utils.MoveIndex(fValue, aFrom, aTo) );
    }

    @Override
    public void Reverse(int aLow, int aHigh)     
    { 
      setValue( Utils.ReverseIndex(fValue, aLow, aHigh));
    }

    @Override
    public boolean EqualTo(DexiValue aValue)
    {
      boolean result = false;
      // Only the integer view is compared, so any DexiValue whose getAsInteger matches fValue
      // counts as equal; null gives false.
      result = (aValue == null) ? false : (fValue == aValue.getAsInteger());
      return result;
    }

    @Override
    public int CompareWith(DexiValue aValue)
    {
      int result = 0;
      // A null argument compares as PrefCompare.No. Otherwise the Utils.Compare result is mapped through
      // Values.IntToPrefCompare.
      result = (aValue == null) ? PrefCompare.No : Values.IntToPrefCompare(Utils.Compare(fValue, aValue.getAsInteger()));
      return result;
    }

    @Override
    public boolean CanAssignLosslessly(DexiValue aValue)
    {
      boolean result = false;
      // The answer depends only on whether the source can be read as one int, not on this value.
      result = (aValue == null) ? false : aValue.getHasIntSingle();
      return result;
    }

    @Override
    public void AssignValue(DexiValue aValue)
    {
      // A null source resets the value to 0 through Clear instead of failing.
      if (aValue != null)
        setValue(aValue.getAsInteger());
      else
        Clear();
    }

    @Override
    public void IntoBounds(int aLow, int aHigh)
    {
      // The current value and the bounds go to Values.IntoBounds, and its result replaces the
      // value.
      setValue( Values.IntoBounds(getValue(), aLow, aHigh) );
    }

    @Override
    public DexiValue.MetaClass GetMetaClass()
    {
      return MetaClass.Instance;
    }
    
    /**
     * Shared singleton; New builds an instance from an int.
     */
    public static class MetaClass extends DexiIntValue.MetaClass
    {
      public static final MetaClass Instance = new MetaClass();

      /**
       * Protected, so code outside the package and subclasses reaches this class only through
       * Instance.
       */
      protected MetaClass()
      {
      }

      @Override
      public Class ActualType()
      {
        return DexiIntSingle.class;
      }

      public Object New(int aValue)
      {
        return new DexiIntSingle(aValue);
      }
    }
    
}
