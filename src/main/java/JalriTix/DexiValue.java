/*
 * Abstract base of all values, in which the kind returned by getValueType alone decides whether a
 * value is defined, integer, float or a distribution. The defaults answer for a value that holds
 * no forms, and each kind overrides what it holds. Bounds, membership and the default interval are
 * all worked out from getLowInt and getHighInt, so a kind that overrides those two gets the rest.
 * The MetaClass singleton adds helpers that also accept null: a defined test, equality checked
 * both ways, copying by kind, reduction to the plainest kind, and reading text back into the kind
 * its separators show.
 */
package JalriTix;

import TorvaRa.Distribution;
import TorvaRa.FltInterval;
import TorvaRa.IntInterval;
import TorvaRa.PrefCompare;
import TorvaRa.Utils;
import TorvaRa.Values;

/**
 * Base of all values. A value without any of the forms below is undefined: the defaults here
 * answer for that case, and each kind of value overrides what it holds.
 */
public abstract class DexiValue
{
    protected DexiValue()
    {
    }

    public abstract int getValueType();

    public boolean getIsDefined()
    {
      boolean Result = false;
      // Only kinds numbered above Undefined count as defined, so a DexiUndefinedValue is never
      // defined.
      Result = getValueType() > DexiValueType.Undefined;
      return Result;
    }

    public boolean getIsEmpty()
    {
      return false;
    }

    public boolean getIsInteger()
    {
      boolean Result = false;
      // The range from IntSingle to Distribution includes distributions, so they count as integer
      // values and go through the class-index paths of the callers.
      Result = (DexiValueType.IntSingle <= getValueType()) && (getValueType() <= DexiValueType.Distribution);
      return Result;
    }

    public boolean getIsFloat()
    {
      boolean Result = false;
      Result = (getValueType() == DexiValueType.FltSingle) || (getValueType() == DexiValueType.FltInterval);
      return Result;
    }

    public boolean getIsDistribution()
    {
      return getValueType() == DexiValueType.Distribution;
    }

    public boolean getHasIntSingle()
    {
      return false;
    }

    public boolean getHasIntInterval()
    {
      return false;
    }

    public boolean getHasIntSet()
    {
      return false;
    }

    public boolean getHasFltSingle()
    {
      return false;
    }

    public int getAsInteger()
    {
      return 0;
    }

    public void setAsInteger(int aInt)
    {
    }

    public double getAsFloat()
    {
      return 0.0;
    }

    public void setAsFloat(double aFlt)
    {
    }

    public IntInterval getAsIntInterval()
    {
      IntInterval Result = null;
      // Built from the value's bounds, so a kind that has no interval of its own still gives the
      // interval spanning its lowest and highest class; the defaults here give 0..0.
      Result = Values.IntInt(getLowInt(), getHighInt());
      return Result;
    }

    public void setAsIntInterval(IntInterval aIntInt)
    {
    }

    public void setAsFltInterval(FltInterval aFltInt)
    {
    }

    public int[] getAsIntSet()
    {
      return null;
    }

    public void setAsIntSet(int[] aIntSet)
    {
    }

    public Distribution getAsDistribution()
    {
      return null;
    }

    public void setAsDistribution(Distribution aDistr)
    {
    }

    public int getLowInt()
    {
      return 0;
    }

    public int getHighInt()
    {
      return 0;
    }

    public double getLowFloat()
    {
      return 0.0;
    }

    public double getHighFloat()
    {
      return 0.0;
    }

    /**
     * True when the value lies wholly within aLow..aHigh.
     */
    public boolean InBounds(int aLow, int aHigh)
    {
      boolean Result = false;
      // Works only from getLowInt and getHighInt; for example, a value spanning 1..3 lies within
      // 0..4 but not within 2..4.
      Result = (aLow <= getLowInt()) && (getHighInt() <= aHigh);
      return Result;
    }

    public void IntoBounds(int aLow, int aHigh)
    {
    }

    public void IntoBounds(double aLow, double aHigh)
    {
    }

    public boolean Member(int aInt)
    {
      boolean Result = false;
      // A membership test against the interval between the bounds, so a kind holding a set with
      // gaps must override it to exclude the missing members.
      Result = (getLowInt() <= aInt) && (aInt <= getHighInt());
      return Result;
    }

    public boolean Member(double aFlt)
    {
      return false;
    }

    public void Clear()
    {
    }

    public String ToString(boolean aInvariant, int aDecimals)
    {
      return DexiString.SDexiUndefinedValue;
    }

    public void FromString(String aStr,
        boolean aInvariant)
    {
    }

    /**
     * Values without forms are equal when they are of the same kind.
     */
    public boolean EqualTo(DexiValue aValue)
    {
      boolean Result = false;
      // Here only the kind is compared, so any two values of a kind without forms are equal, and a
      // null argument never is.
      Result = (aValue == null) ? false : (aValue.getValueType() == getValueType());
      return Result;
    }

    public int CompareWith(DexiValue aValue)
    {
      int Result = 0;
      // With no order between such values, a comparison gives only Equal or No, never Lower or
      // Greater.
      Result = EqualTo(aValue) ? PrefCompare.Equal : PrefCompare.No;
      return Result;
    }

    public boolean CanAssignLosslessly(DexiValue aValue)
    {
      return false;
    }

    public void AssignValue(DexiValue aValue)
    {
    }

    public DexiValue.MetaClass GetMetaClass()
    {
      return MetaClass.Instance;
    }

    /**
     * Shared singleton holding the helpers that work on any value, including null.
     */
    public static class MetaClass
    {
      public static final MetaClass Instance = new MetaClass();

      protected MetaClass()
      {
      }

      public Class ActualType()
      {
        return DexiValue.class;
      }

      protected Object New() throws Throwable
      {
        // The base class has no instance of its own to make, so New always throws here.
        throw new Throwable("abstract method");
      }

      public boolean ValueIsDefined(DexiValue aValue)
      {
        boolean Result = false;
        Result = (aValue != null) && aValue.getIsDefined();
        return Result;
      }

      /**
       * Two nulls are equal; otherwise each value must find itself equal to the other.
       */
      public boolean ValuesAreEqual(DexiValue aValue1, DexiValue aValue2)
      {
        boolean Result = false;
        if ((aValue1 == null) || (aValue2 == null))
          Result = aValue1 == aValue2;
        else
          Result = aValue1.EqualTo(aValue2) && aValue2.EqualTo(aValue1);
        return Result;
      }

      /**
       * A new value of the same kind and contents; null gives null.
       */
      public DexiValue CopyValue(DexiValue aValue)
      {
        DexiValue Result = null;
        if (aValue == null)
          return Result;
        // The copy is made through the kind's constructor from its own form, so it shares no
        // mutable state taken by getAsIntSet, which is wrapped anew by Values.IntSet.
        switch (aValue.getValueType())
        {
          case DexiValueType.IntSingle:
            Result = new DexiIntSingle(aValue.getAsInteger());
            break;
          case DexiValueType.IntInterval:
            Result = new DexiIntInterval(aValue.getAsIntInterval());
            break;
          case DexiValueType.IntSet:
            Result = new DexiIntSet(Values.IntSet(aValue.getAsIntSet()));
            break;
          case DexiValueType.Distribution:
            Result = new DexiDistribution(aValue.getAsDistribution());
            break;
          case DexiValueType.FltSingle:
            Result = new DexiFltSingle(aValue.getAsFloat());
            break;
          default:
            Result = new DexiUndefinedValue();
        }
        return Result;
      }

      /**
       * The plainest value meaning the same: a crisp value with one member becomes a single, a
       * contiguous one an interval and any other crisp distribution a set. Other values come back
       * as they are.
       */
      public DexiValue SimplifyValue(DexiValue aValue)
      {
        DexiValue Result = null;
        int[] lSet;
        Result = aValue;
        // Only a defined, integer value that has a set of classes can be made plainer.
        if (!ValueIsDefined(aValue) || !aValue.getIsInteger() || !aValue.getHasIntSet())
          return Result;
        lSet = aValue.getAsIntSet();
        // For example, a distribution with only class 2 becomes the single 2, a set {1,2,3}
        // becomes the interval 1:3, and {1,3} stays a set.
        if ((lSet != null) && (lSet.length == 1))
          Result = new DexiIntSingle(lSet[0]);
        else if (aValue.getHasIntInterval())
        {
          // An interval is already in its plainest contiguous form, so it comes back as the same
          // object.
          if (aValue.getValueType() != DexiValueType.IntInterval)
            Result = new DexiIntInterval(aValue.getLowInt(), aValue.getHighInt());
        }
        else if (aValue.getValueType() == DexiValueType.Distribution)
          Result = new DexiIntSet(lSet);
        return Result;
      }

      public String ToString(DexiValue aValue, boolean aInvariant, int aDecimals)
      {
        String Result = null;
        Result = (aValue == null) ? "" : aValue.ToString(aInvariant, aDecimals);
        return Result;
      }

      public boolean IsUndefined(String aStr)
      {
        boolean Result = false;
        String lStr;
        lStr = (aStr == null) ? "" : aStr.trim();
        // The text is trimmed before comparing, and the long word is matched in any case; a null
        // text is read as an empty one and matches neither mark.
        Result = lStr.equals(String.valueOf(DexiString.SUndefValueShort)) || lStr.equalsIgnoreCase(DexiString.SDexiUndefinedValue);
        return Result;
      }

      /**
       * Reads what ToString writes: the undefined marks, "i/m;..." distributions, "i;j;..." sets,
       * "low:high" intervals, single ints and single floats. An empty text gives null.
       */
      public DexiValue FromString(String aStr, boolean aInvariant)
      {
        DexiValue Result = null;
        if ((aStr == null) || aStr.trim().isEmpty())
          return Result;
        if (IsUndefined(aStr))
          return new DexiUndefinedValue();
        // The distribution separator is tested first because a distribution such as "1/0.4;2/0.6"
        // also contains the list separator; a set is tested before an interval for the same
        // reason.
        if (aStr.indexOf(DexiString.SDistrSeparator) >= 0)
          Result = new DexiDistribution(null);
        else if (aStr.indexOf(DexiString.SListSeparator) >= 0)
          Result = new DexiIntSet(null);
        else if (aStr.indexOf(DexiString.SIntervalSeparator) >= 0)
          Result = new DexiIntInterval();
        else
        {
          // A single value is tried as an int first, so "3" reads as the integer 3 and "2.5" falls
          // through to a float after the int read throws.
          try
          {
            Result = new DexiIntSingle(Utils.StrToInt(aStr.trim()));
          }
          catch (Exception E)
          {
            Result = FromFltString(aStr.trim(), aInvariant);
          }
          // Single values are already complete, so they return here and skip the FromString call
          // below.
          return Result;
        }
        // The empty value made above reads the whole untrimmed text into its own form.
        Result.FromString(aStr, aInvariant);
        return Result;
      }

      public DexiValue FromFltString(String aStr, boolean aInvariant)
      {
        DexiValue Result = null;
        Result = new DexiFltSingle(Utils.StrToFlt(aStr, aInvariant));
        return Result;
      }
    }
}
