package TorvaRa;

import RemObjects.Elements.System.VarParameter;

import java.util.Arrays;

/**
 * Static helpers on the value forms: int sets (int[], null counts as empty; the set operations
 * return them sorted ascending without duplicates), int and float intervals, distributions and
 * class offsets. A set or interval holding several values is represented by one int as the rounded
 * mean of its members (the interval's middle); a distribution by its rounded membership-weighted
 * mean index.
 */
public class Values
{
  // ---------- single ints ----------

  /**
   * Rounds to the nearest int, halves upwards (2.5 gives 3, -2.5 gives -2).
   */
  public static int IntSingle(double aValue)
  {
    int Result = 0;
    Result = (int)Math.round(aValue);
    return Result;
  }

  public static int IntSingle(int[] aSet)
  {
    int Result = 0;
    Result = IntSingle(IntSetMedium(aSet));
    return Result;
  }

  public static int IntSingle(IntInterval aIntInt)
  {
    int Result = 0;
    Result = IntSingle((aIntInt.Low + aIntInt.High) / 2.0);
    return Result;
  }

  public static int IntSingle(FltInterval aFltInt)
  {
    int Result = 0;
    Result = IntSingle(FltSingle(aFltInt));
    return Result;
  }

  /**
   * The rounded mean of the indices with positive membership, weighted by those memberships; 0
   * when no index has a positive membership.
   */
  public static int IntSingle(Distribution aDistr)
  {
    int Result = 0;
    int[] lSet = IntSet(aDistr);
    double[] lMems = IntSetMembers(aDistr);
    double lSum = 0.0;
    double lWeighted = 0.0;
    for (int i = 0; i < lSet.length; i++)
    {
      lSum += lMems[i];
      lWeighted += lSet[i] * lMems[i];
    }
    Result = (lSum > 0.0) ? IntSingle(lWeighted / lSum) : 0;
    return Result;
  }

  /**
   * Maps a comparison result (negative, 0, positive) to PrefCompare Lower, Equal, Greater.
   */
  public static int IntToPrefCompare(int aCompare)
  {
    int Result = 0;
    Result = (aCompare < 0) ? PrefCompare.Lower : (aCompare == 0) ? PrefCompare.Equal : PrefCompare.Greater;
    return Result;
  }

  public static int IntoBounds(int aValue, int aLow, int aHigh)
  {
    int Result = 0;
    Result = Math.max(aLow, Math.min(aHigh, aValue));
    return Result;
  }

  public static int MinValue(int[] aArr)
  {
    int Result = aArr[0];
    for (int lValue : aArr)
      Result = Math.min(Result, lValue);
    return Result;
  }

  public static int MaxValue(int[] aArr)
  {
    int Result = aArr[0];
    for (int lValue : aArr)
      Result = Math.max(Result, lValue);
    return Result;
  }

  public static double MaxValue(double[] aArr)
  {
    double Result = aArr[0];
    for (double lValue : aArr)
      Result = Math.max(Result, lValue);
    return Result;
  }

  // ---------- int sets ----------

  public static int[] EmptySet()
  {
    int[] Result = null;
    Result = new int[0];
    return Result;
  }

  public static int[] IntSet(int aValue)
  {
    int[] Result = null;
    Result = new int[] {aValue};
    return Result;
  }

  /**
   * The members aLow..aHigh; empty when aLow > aHigh.
   */
  public static int[] IntSet(int aLow, int aHigh)
  {
    int[] Result = new int[Math.max(0, aHigh - aLow + 1)];
    for (int i = 0; i < Result.length; i++)
      Result[i] = aLow + i;
    return Result;
  }

  /**
   * A copy of aSet as it is (not normalized); null gives the empty set.
   */
  public static int[] IntSet(int[] aSet)
  {
    int[] Result = null;
    Result = (aSet == null) ? EmptySet() : aSet.clone();
    return Result;
  }

  public static int[] IntSet(IntInterval aIntInt)
  {
    int[] Result = null;
    Result = IntSet(aIntInt.Low, aIntInt.High);
    return Result;
  }

  /**
   * The indices with positive membership, ascending; null gives the empty set.
   */
  public static int[] IntSet(Distribution aDistr)
  {
    int lCount = 0;
    for (int lIdx = DistrLowIndex(aDistr); lIdx <= DistrHighIndex(aDistr); lIdx++)
      if (GetDistribution(aDistr, lIdx) > 0.0)
        lCount++;
    int[] Result = new int[lCount];
    lCount = 0;
    for (int lIdx = DistrLowIndex(aDistr); lIdx <= DistrHighIndex(aDistr); lIdx++)
      if (GetDistribution(aDistr, lIdx) > 0.0)
        Result[lCount++] = lIdx;
    return Result;
  }

  /**
   * The positive memberships, in the order of IntSet(aDistr).
   */
  public static double[] IntSetMembers(Distribution aDistr)
  {
    int[] lSet = IntSet(aDistr);
    double[] Result = new double[lSet.length];
    for (int i = 0; i < lSet.length; i++)
      Result[i] = GetDistribution(aDistr, lSet[i]);
    return Result;
  }

  public static boolean IntSetEmpty(int[] aSet)
  {
    boolean Result = false;
    Result = (aSet == null) || (aSet.length == 0);
    return Result;
  }

  /**
   * Equal as sets: order and duplicates do not matter.
   */
  public static boolean IntSetEq(int[] aSet1, int[] aSet2)
  {
    boolean Result = false;
    Result = Arrays.equals(NormSet(aSet1), NormSet(aSet2));
    return Result;
  }

  public static boolean IntSetMember(int[] aSet, int aValue)
  {
    boolean Result = false;
    if (aSet != null)
      for (int lValue : aSet)
        if (lValue == aValue)
          Result = true;
    return Result;
  }

  /**
   * Lowest member (the set need not be sorted); 0 for the empty set.
   */
  public static int IntSetLow(int[] aSet)
  {
    int Result = 0;
    for (int i = 0; i < (aSet == null ? 0 : aSet.length); i++)
      Result = (i == 0) ? aSet[i] : Math.min(Result, aSet[i]);
    return Result;
  }

  /**
   * Highest member; -1 for the empty set, so that IntSetLow..IntSetHigh of the empty set holds no
   * value.
   */
  public static int IntSetHigh(int[] aSet)
  {
    int Result = -1;
    for (int i = 0; i < (aSet == null ? 0 : aSet.length); i++)
      Result = (i == 0) ? aSet[i] : Math.max(Result, aSet[i]);
    return Result;
  }

  /**
   * Mean of the members; NaN for the empty set (IntSingle then gives 0).
   */
  public static double IntSetMedium(int[] aSet)
  {
    double Result = 0.0;
    double lSum = 0.0;
    if (aSet != null)
      for (int lValue : aSet)
        lSum += lValue;
    Result = lSum / (aSet == null ? 0 : aSet.length);
    return Result;
  }

  public static void NormIntSet(VarParameter aSet)
  {
    aSet.Value = NormSet((int[])aSet.Value);
  }

  public static void IntSetInclude(VarParameter aSet, int aValue)
  {
    IntSetInclude(aSet, IntSet(aValue));
  }

  public static void IntSetInclude(VarParameter aSet, int[] aIncl)
  {
    int[] lSet = IntSet((int[])aSet.Value);
    int[] lIncl = IntSet(aIncl);
    int[] lAll = Arrays.copyOf(lSet, lSet.length + lIncl.length);
    System.arraycopy(lIncl, 0, lAll, lSet.length, lIncl.length);
    aSet.Value = NormSet(lAll);
  }

  public static void IntSetExclude(VarParameter aSet, int aValue)
  {
    IntSetExclude(aSet, IntSet(aValue));
  }

  public static void IntSetExclude(VarParameter aSet, int[] aExcl)
  {
    int[] lSet = IntSet((int[])aSet.Value);
    int lCount = 0;
    for (int lValue : lSet)
      if (!IntSetMember(aExcl, lValue))
        lSet[lCount++] = lValue;
    aSet.Value = NormSet(Arrays.copyOf(lSet, lCount));
  }

  /**
   * Members outside aLow..aHigh are moved to the nearest bound (as IntoBounds does for one int),
   * and the result is normalized: {0, 3, 6} into 1..4 gives {1, 3, 4}.
   */
  public static int[] IntoBounds(int[] aSet, int aLow, int aHigh)
  {
    int[] Result = IntSet(aSet);
    for (int i = 0; i < Result.length; i++)
      Result[i] = IntoBounds(Result[i], aLow, aHigh);
    Result = NormSet(Result);
    return Result;
  }

  /**
   * PrefCompare code: Equal for equal sets, Lower when every member of aSet1 is at or below every
   * member of aSet2, Greater the reverse, otherwise (overlap, or one set empty) No.
   */
  public static int CompareIntSet(int[] aSet1, int[] aSet2)
  {
    int Result = PrefCompare.No;
    if (IntSetEq(aSet1, aSet2))
      Result = PrefCompare.Equal;
    else if (IntSetEmpty(aSet1) || IntSetEmpty(aSet2))
      Result = PrefCompare.No;
    else if (IntSetHigh(aSet1) <= IntSetLow(aSet2))
      Result = PrefCompare.Lower;
    else if (IntSetLow(aSet1) >= IntSetHigh(aSet2))
      Result = PrefCompare.Greater;
    return Result;
  }

  /**
   * Members joined with ";", as stored: {0, 2, 3} gives "0;2;3", the empty set "".
   */
  public static String IntSetToStr(int[] aSet)
  {
    String Result = null;
    StringBuilder lStr = new StringBuilder();
    if (aSet != null)
      for (int i = 0; i < aSet.length; i++)
        lStr.append(i == 0 ? "" : ";").append(aSet[i]);
    Result = lStr.toString();
    return Result;
  }

  /**
   * Reads the IntSetToStr form back, in the order written; "" (or null) gives the empty set and
   * bad text throws NumberFormatException.
   */
  public static int[] StrToIntSet(String aStr)
  {
    int[] Result = EmptySet();
    if (aStr != null && !aStr.trim().isEmpty())
    {
      String[] lParts = aStr.split(";", -1);
      Result = new int[lParts.length];
      for (int i = 0; i < lParts.length; i++)
        Result[i] = Integer.parseInt(lParts[i].trim());
    }
    return Result;
  }

  private static int[] NormSet(int[] aSet)
  {
    int[] Result = IntSet(aSet);
    Arrays.sort(Result);
    int lCount = 0;
    for (int i = 0; i < Result.length; i++)
      if (lCount == 0 || Result[i] != Result[lCount - 1])
        Result[lCount++] = Result[i];
    Result = Arrays.copyOf(Result, lCount);
    return Result;
  }

  // ---------- intervals ----------

  public static IntInterval IntInt(int aValue)
  {
    IntInterval Result = null;
    Result = new IntInterval(aValue, aValue);
    return Result;
  }

  /**
   * Bounds as given, not put in order.
   */
  public static IntInterval IntInt(int aLow, int aHigh)
  {
    IntInterval Result = null;
    Result = new IntInterval(aLow, aHigh);
    return Result;
  }

  /**
   * Lowest to highest member; the empty set gives 0:-1, an interval with no members.
   */
  public static IntInterval IntInt(int[] aSet)
  {
    IntInterval Result = null;
    Result = new IntInterval(IntSetLow(aSet), IntSetHigh(aSet));
    return Result;
  }

  /**
   * Lowest to highest index with positive membership.
   */
  public static IntInterval IntInt(Distribution aDistr)
  {
    IntInterval Result = null;
    Result = IntInt(IntSet(aDistr));
    return Result;
  }

  /**
   * Each bound rounded as IntSingle(double) does.
   */
  public static IntInterval IntInt(FltInterval aFltInt)
  {
    IntInterval Result = null;
    Result = new IntInterval(IntSingle(aFltInt.Low), IntSingle(aFltInt.High));
    return Result;
  }

  public static FltInterval FltInt(IntInterval aIntInt)
  {
    FltInterval Result = null;
    Result = new FltInterval(aIntInt.Low, aIntInt.High);
    return Result;
  }

  /**
   * The middle of the interval.
   */
  public static double FltSingle(FltInterval aFltInt)
  {
    double Result = 0.0;
    Result = (aFltInt.Low + aFltInt.High) / 2.0;
    return Result;
  }

  public static boolean IntIntEq(IntInterval aIntInt1, IntInterval aIntInt2)
  {
    boolean Result = false;
    if (aIntInt1 == null || aIntInt2 == null)
      Result = aIntInt1 == aIntInt2;
    else
      Result = (aIntInt1.Low == aIntInt2.Low) && (aIntInt1.High == aIntInt2.High);
    return Result;
  }

  /**
   * Swaps the bounds when Low > High; the VarParameter then holds a new interval.
   */
  public static void NormIntInt(VarParameter aIntInt)
  {
    IntInterval lIntInt = (IntInterval)aIntInt.Value;
    if (lIntInt != null && lIntInt.Low > lIntInt.High)
      aIntInt.Value = new IntInterval(lIntInt.High, lIntInt.Low);
  }

  /**
   * Each bound moved into aLow..aHigh; returns a new interval.
   */
  public static IntInterval IntoBounds(IntInterval aIntInt, int aLow, int aHigh)
  {
    IntInterval Result = null;
    Result = new IntInterval(IntoBounds(aIntInt.Low, aLow, aHigh), IntoBounds(aIntInt.High, aLow, aHigh));
    return Result;
  }

  /**
   * PrefCompare code, by the same rule as CompareIntSet: Equal, Lower when aIntInt1.High <=
   * aIntInt2.Low, Greater when aIntInt1.Low >= aIntInt2.High, otherwise No.
   */
  public static int CompareIntInterval(IntInterval aIntInt1, IntInterval aIntInt2)
  {
    int Result = PrefCompare.No;
    if (IntIntEq(aIntInt1, aIntInt2))
      Result = PrefCompare.Equal;
    else if (aIntInt1.High <= aIntInt2.Low)
      Result = PrefCompare.Lower;
    else if (aIntInt1.Low >= aIntInt2.High)
      Result = PrefCompare.Greater;
    return Result;
  }

  /**
   * "Low:High", e.g. "1:3".
   */
  public static String IntIntToStr(IntInterval aIntInt)
  {
    String Result = null;
    Result = aIntInt.Low + ":" + aIntInt.High;
    return Result;
  }

  /**
   * Reads "1:3", or a single "2" as 2:2; bad text throws NumberFormatException.
   */
  public static IntInterval StrToIntInt(String aStr)
  {
    IntInterval Result = null;
    int lPos = aStr.indexOf(':');
    if (lPos < 0)
      Result = IntInt(Integer.parseInt(aStr.trim()));
    else
      Result = IntInt(Integer.parseInt(aStr.substring(0, lPos).trim()), Integer.parseInt(aStr.substring(lPos + 1).trim()));
    return Result;
  }

  // ---------- distributions ----------

  public static Distribution EmptyDistr()
  {
    Distribution Result = null;
    Result = new Distribution();
    return Result;
  }

  /**
   * Memberships aMems (copied) from index aBase on.
   */
  public static Distribution Distr(int aBase, double[] aMems)
  {
    Distribution Result = null;
    Result = new Distribution(aBase, aMems == null ? new double[0] : aMems.clone());
    return Result;
  }

  public static Distribution Distr(int aValue)
  {
    Distribution Result = null;
    Result = new Distribution(aValue, new double[] {1.0});
    return Result;
  }

  /**
   * Membership 1.0 on the members, 0 between them.
   */
  public static Distribution Distr(int[] aSet)
  {
    Distribution Result = EmptyDistr();
    if (!IntSetEmpty(aSet))
    {
      int lLow = IntSetLow(aSet);
      Result = new Distribution(lLow, new double[IntSetHigh(aSet) - lLow + 1]);
      for (int lValue : aSet)
        Result.Distr[lValue - lLow] = 1.0;
    }
    return Result;
  }

  public static Distribution Distr(IntInterval aIntInt)
  {
    Distribution Result = null;
    Result = Distr(IntSet(aIntInt));
    return Result;
  }

  /**
   * Membership of aIdx; 0 outside the distribution's range and for null.
   */
  public static double GetDistribution(Distribution aDistr, int aIdx)
  {
    double Result = 0.0;
    if (aIdx >= DistrLowIndex(aDistr) && aIdx <= DistrHighIndex(aDistr))
      Result = aDistr.Distr[aIdx - aDistr.Base];
    return Result;
  }

  /**
   * Sets the membership of aIdx. An index outside the range extends the range (filling with 0)
   * when aExtend is true and is ignored otherwise. A null distribution is replaced by a new one.
   */
  public static void SetDistribution(VarParameter aDistr, int aIdx, double aMem, boolean aExtend)
  {
    Distribution lDistr = (aDistr.Value == null) ? EmptyDistr() : (Distribution)aDistr.Value;
    int lLow = DistrLowIndex(lDistr);
    int lHigh = DistrHighIndex(lDistr);
    if ((aIdx < lLow || aIdx > lHigh) && aExtend)
    {
      int lNewLow = (lHigh < lLow) ? aIdx : Math.min(lLow, aIdx);
      int lNewHigh = (lHigh < lLow) ? aIdx : Math.max(lHigh, aIdx);
      double[] lMems = new double[lNewHigh - lNewLow + 1];
      for (int lIdx = lLow; lIdx <= lHigh; lIdx++)
        lMems[lIdx - lNewLow] = GetDistribution(lDistr, lIdx);
      lDistr.Base = lNewLow;
      lDistr.Distr = lMems;
    }
    if (aIdx >= DistrLowIndex(lDistr) && aIdx <= DistrHighIndex(lDistr))
      lDistr.Distr[aIdx - lDistr.Base] = aMem;
    aDistr.Value = lDistr;
  }

  /**
   * First index of the range (Base); with DistrHighIndex below it when the distribution is empty.
   */
  public static int DistrLowIndex(Distribution aDistr)
  {
    int Result = 0;
    Result = (aDistr == null) ? 0 : aDistr.Base;
    return Result;
  }

  public static int DistrHighIndex(Distribution aDistr)
  {
    int Result = 0;
    Result = (aDistr == null || aDistr.Distr == null) ? DistrLowIndex(aDistr) - 1 : aDistr.Base + aDistr.Distr.length - 1;
    return Result;
  }

  /**
   * Equal when every index of either range has memberships differing by at most aEps.
   */
  public static boolean DistrEq(Distribution aDistr1, Distribution aDistr2, double aEps)
  {
    boolean Result = true;
    int lLow = Math.min(DistrLowIndex(aDistr1), DistrLowIndex(aDistr2));
    int lHigh = Math.max(DistrHighIndex(aDistr1), DistrHighIndex(aDistr2));
    for (int lIdx = lLow; lIdx <= lHigh; lIdx++)
      if (Math.abs(GetDistribution(aDistr1, lIdx) - GetDistribution(aDistr2, lIdx)) > aEps)
        Result = false;
    return Result;
  }

  // ---------- offsets ----------

  /**
   * Splits aValue into the nearest class index Int and the offset Off = aValue - Int (within
   * -0.5..0.5). A value exactly halfway goes to the lower class for OffsetRounding.Down (2.5 gives
   * 2 and +0.5) and to the upper one for OffsetRounding.Up (3 and -0.5).
   */
  public static IntOffset IntOff(double aValue, int aRounding)
  {
    IntOffset Result = null;
    int lInt = (int)Math.floor(aValue);
    double lFrac = aValue - lInt;
    if (lFrac > 0.5 || (lFrac == 0.5 && aRounding == OffsetRounding.Up))
      lInt++;
    Result = new IntOffset(lInt, aValue - lInt);
    return Result;
  }
}
