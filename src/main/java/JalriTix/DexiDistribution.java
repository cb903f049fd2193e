/*
 * Wraps a distribution of memberships and keeps its own clone of it. Values passed in are cloned,
 * and getAsDistribution returns a clone. The set views (getAsIntSet, the low and high bounds,
 * emptiness) are all derived from Values.IntSet applied to a copy. The single and interval forms
 * are offered only when the distribution is crisp. FromString reads "index/membership" entries
 * split on ";", and ToString writes them with the DexiString separators.
 */
package JalriTix;

import TorvaRa.Distribution;
import TorvaRa.Utils;
import TorvaRa.Values;

import RemObjects.Elements.System.VarParameter;

/**
 * Holds a distribution of memberships over value indices. It has the set forms only when it is
 * crisp, that is when every member has membership 1.
 */
public class DexiDistribution extends DexiValue
{
    /**
     * Never null once constructed, because setAsDistribution replaces null with an empty
     * distribution and the int setters build a new one.
     */
    protected Distribution fValue;

    public DexiDistribution(Distribution aDistr)
    {
      super();
      setAsDistribution(aDistr);
    }

    @Override
    public int getValueType()
    {
      return DexiValueType.Distribution;
    }

    protected boolean getIsCrisp()
    {
      // Starts as true, so a distribution with no members counts as crisp.
      boolean Result = true;
      for (double lMem : Values.IntSetMembers(fValue))
        if (lMem != 1.0)
          Result = false;
      return Result;
    }

    @Override
    public boolean getHasIntSingle()
    {
      // A crisp distribution with exactly one member has a single; one holding only index 2 at 0.5
      // is not crisp, so it has none.
      return getIsCrisp() && (getAsIntSet().length == 1);
    }

    @Override
    public boolean getHasIntInterval()
    {
      boolean Result = false;
      int[] lSet;
      lSet = getAsIntSet();
      // The member count must equal the span high - low + 1: members {1, 2, 3} form an interval,
      // while {1, 3} has two members over a span of three and does not; length > 0 rules out the
      // empty case.
      Result = getIsCrisp() && (lSet.length > 0) && (lSet.length == getHighInt() - getLowInt() + 1);
      return Result;
    }

    @Override
    public boolean getHasIntSet()
    {
      return getIsCrisp();
    }

    @Override
    public int getAsInteger()
    {
      // The copy is what Values.IntSingle receives, so fValue itself is never handed out.
      return Values.IntSingle((Distribution) fValue.clone());
    }

    @Override
    public void setAsInteger(int aInt)
    {
      fValue = Values.Distr(aInt);
    }

    @Override
    public int[] getAsIntSet()
    {
      return Values.IntSet((Distribution) fValue.clone());
    }

    @Override
    public void setAsIntSet(int[] aIntSet)
    {
      fValue = Values.Distr(aIntSet);
    }

    @Override
    public Distribution getAsDistribution()
    {
      return (Distribution) fValue.clone();
    }

    /**
     * Null stands for the empty distribution.
     */
    @Override
    public void setAsDistribution(Distribution aDistr)
    {
      fValue = (aDistr == null) ? Values.EmptyDistr() : (Distribution) aDistr.clone();
    }

    @Override
    public int getLowInt()
    {
      return Values.IntSetLow(getAsIntSet());
    }

    @Override
    public int getHighInt()
    {
      return Values.IntSetHigh(getAsIntSet());
    }

    @Override
    public double getLowFloat()
    {
      // The float bounds are the int bounds widened to double.
      return getLowInt();
    }

    @Override
    public double getHighFloat()
    {
      return getHighInt();
    }

    @Override
    public boolean getIsEmpty()
    {
      return Values.IntSetEmpty(getAsIntSet());
    }

    /**
     * Memberships outside aLow..aHigh are dropped.
     */
    @Override
    public void IntoBounds(int aLow, int aHigh)
    {
      Distribution lDistr;
      lDistr = Values.EmptyDistr();
      // Rebuilds from an empty distribution and copies only members inside the closed range; with
      // bounds 1..2, members 0, 1 and 3 leave only 1, keeping its membership.
      for (int lIdx : getAsIntSet())
        if ((aLow <= lIdx) && (lIdx <= aHigh))
        {
          // SetDistribution takes the distribution through a VarParameter, so the result is read
          // back from Value after each call.
          VarParameter lDistrRef = new VarParameter(lDistr);
          Values.SetDistribution(lDistrRef, lIdx, Values.GetDistribution(fValue, lIdx), true);
          lDistr = (Distribution) lDistrRef.Value;
        }
      fValue = lDistr;
    }

    /**
     * Members with a positive membership as "index/membership", separated by ";".
     */
    @Override
    public String ToString(boolean aInvariant, int aDecimals)
    {
      StringBuilder lStr = new StringBuilder();
      for (int lIdx : getAsIntSet())
      {
        // The separator goes only before the second and later entries.
        if (lStr.length() > 0)
          lStr.append(DexiString.SListSeparator);
        lStr.append(Utils.IntToStr(lIdx)).append(DexiString.SDistrSeparator).append(Utils.FltToStr(Values.GetDistribution(fValue, lIdx), aDecimals, aInvariant));
      }
      return lStr.toString();
    }

    @Override
    public void FromString(String aStr,
        boolean aInvariant)
    {
      String[] lPair;
      // Starts empty, so the result holds only the parsed entries; an entry with no "/" gets
      // membership 1.0, so "1/0.5;3" sets 1 to 0.5 and 3 to 1.0.
      fValue = Values.EmptyDistr();
      for (String lEntry : aStr.split(";"))
      {
        lPair = lEntry.split("/");
        VarParameter lValueRef = new VarParameter(fValue);
        Values.SetDistribution(lValueRef, Utils.StrToInt(lPair[0].trim()), (lPair.length > 1) ? Utils.StrToFlt(lPair[1].trim(), aInvariant) : 1.0, true);
        fValue = (Distribution) lValueRef.Value;
      }
    }

    @Override
    public boolean EqualTo(DexiValue aValue)
    {
      boolean Result = false;
      // Memberships are compared with a tolerance of 1e-10; a null value, or one with no
      // distribution, is unequal.
      Result = ((aValue == null) || (aValue.getAsDistribution() == null)) ? false : Values.DistrEq(fValue, aValue.getAsDistribution(), 1e-10);
      return Result;
    }

    @Override
    public void AssignValue(DexiValue aValue)
    {
      // A null value leaves an empty distribution through setAsDistribution.
      setAsDistribution((aValue == null) ? null : aValue.getAsDistribution());
    }
}
