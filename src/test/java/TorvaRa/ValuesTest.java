/*
 * Checks the static Values helpers on integer sets held as int arrays, on IntInterval and
 * FltInterval bounds, and on Distribution objects with a start index and a membership array.
 * In/out arguments travel in a VarParameter and are read back by set(). Tests cover set algebra,
 * clamping, conversion between these forms, preference comparisons, offset rounding and text round
 * trips.
 */
package TorvaRa;

import static org.junit.jupiter.api.Assertions.*;

import RemObjects.Elements.System.VarParameter;
import org.junit.jupiter.api.Test;

class ValuesTest {

  static int[] set(VarParameter aPar) { return (int[])aPar.Value; }

  @Test
  void setOperationsKeepSetsSortedAndUnique() {
    VarParameter lPar = new VarParameter(new int[] {3, 1, 3});
    // NormIntSet sorts and drops duplicates, so {3,1,3} becomes {1,3}.
    Values.NormIntSet(lPar);
    assertArrayEquals(new int[] {1, 3}, set(lPar));
    Values.IntSetInclude(lPar, 2);
    Values.IntSetInclude(lPar, new int[] {5, 1});
    assertArrayEquals(new int[] {1, 2, 3, 5}, set(lPar));
    Values.IntSetExclude(lPar, new int[] {2, 7});
    Values.IntSetExclude(lPar, 5);
    assertArrayEquals(new int[] {1, 3}, set(lPar));
    lPar = new VarParameter(null);
    Values.IntSetInclude(lPar, 4);
    assertArrayEquals(new int[] {4}, set(lPar));
    assertTrue(Values.IntSetEq(new int[] {2, 1, 2}, new int[] {1, 2}));
    // Member order and repeats don't matter, and null equals the empty set.
    assertTrue(Values.IntSetEq(null, Values.EmptySet()));
    assertFalse(Values.IntSetEq(new int[] {1}, new int[] {1, 2}));
    int[] lUnsorted = {4, 0, 2};
    assertEquals(0, Values.IntSetLow(lUnsorted));
    assertEquals(4, Values.IntSetHigh(lUnsorted));
    assertEquals(2.0, Values.IntSetMedium(lUnsorted));
    // A null set gives the interval 0:-1; a reversed interval such as 4:2 yields no members.
    assertEquals(0, Values.IntInt((int[])null).Low);
    assertEquals(-1, Values.IntInt((int[])null).High);
    assertArrayEquals(new int[] {2, 3, 4}, Values.IntSet(new IntInterval(2, 4)));
    assertEquals(0, Values.IntSet(new IntInterval(4, 2)).length);
  }

  @Test
  void intervalsBoundsAndRepresentativeInts() {
    VarParameter lPar = new VarParameter(new IntInterval(5, 2));
    // NormIntInt swaps reversed bounds, turning 5:2 into 2:5.
    Values.NormIntInt(lPar);
    assertEquals("2:5", Values.IntIntToStr((IntInterval)lPar.Value));
    assertEquals(1, Values.IntoBounds(-3, 1, 4));
    assertEquals(4, Values.IntoBounds(9, 1, 4));
    // Each member is clamped to 1..4 and the result is sorted: 6, 0, 3 become {1,3,4}.
    assertArrayEquals(new int[] {1, 3, 4}, Values.IntoBounds(new int[] {6, 0, 3}, 1, 4));
    assertEquals("1:4", Values.IntIntToStr(Values.IntoBounds(new IntInterval(0, 6), 1, 4)));
    assertEquals("4:4", Values.IntIntToStr(Values.IntoBounds(new IntInterval(6, 7), 1, 4)));
    assertEquals(3, Values.IntSingle(new IntInterval(1, 4)));
    assertEquals(2, Values.IntSingle(new int[] {0, 1, 5}));
    assertEquals(2, Values.IntSingle(new FltInterval(1.2, 2.6)));
    assertEquals("1:3", Values.IntIntToStr(Values.IntInt(new FltInterval(1.2, 2.6))));
  }

  @Test
  void distributionsAndTheirRange() {
    // Memberships 0.5 and 1.0 sit at values 2 and 3; any other index, and a null distribution,
    // read 0.
    Distribution lDistr = Values.Distr(2, new double[] {0.5, 1.0});
    assertEquals(2, Values.DistrLowIndex(lDistr));
    assertEquals(3, Values.DistrHighIndex(lDistr));
    assertEquals(0.0, Values.GetDistribution(lDistr, 1));
    assertEquals(0.0, Values.GetDistribution(lDistr, 4));
    assertEquals(0.0, Values.GetDistribution(null, 0));
    VarParameter lPar = new VarParameter(Values.EmptyDistr());
    // The first set value starts the range at 3; setting 1 extends it down with 0 at 2, while 7
    // with the flag false leaves the range as it is.
    Values.SetDistribution(lPar, 3, 0.4, true);
    assertEquals(3, Values.DistrLowIndex((Distribution)lPar.Value));
    Values.SetDistribution(lPar, 1, 0.6, true);
    Values.SetDistribution(lPar, 7, 1.0, false);
    lDistr = (Distribution)lPar.Value;
    assertEquals(1, Values.DistrLowIndex(lDistr));
    assertEquals(3, Values.DistrHighIndex(lDistr));
    assertArrayEquals(new double[] {0.6, 0.0, 0.4}, lDistr.Distr);
    // IntSet keeps only the members with nonzero membership.
    assertArrayEquals(new int[] {1, 3}, Values.IntSet(lDistr));
    assertArrayEquals(new double[] {0.6, 0.4}, Values.IntSetMembers(lDistr));
    assertEquals("1:3", Values.IntIntToStr(Values.IntInt(lDistr)));
    assertEquals(2, Values.IntSingle(lDistr));
    // A set becomes memberships of 1 from its lowest member, so {3,1} gives 1, 0, 1 over 1..3.
    assertArrayEquals(new double[] {1.0, 0.0, 1.0}, Values.Distr(new int[] {3, 1}).Distr);
    // With tolerance 0.1, a difference of 0.05 at value 1 passes, while 0.2 at value 0 fails.
    assertTrue(Values.DistrEq(Values.Distr(1), Values.Distr(0, new double[] {0.0, 0.95}), 0.1));
    assertFalse(Values.DistrEq(Values.Distr(1), Values.Distr(0, new double[] {0.2, 1.0}), 0.1));
    // clone copies the membership array, so editing the clone leaves lDistr unchanged.
    Distribution lClone = (Distribution)lDistr.clone();
    lClone.Distr[0] = 0.0;
    assertEquals(0.6, Values.GetDistribution(lDistr, 1));
  }

  @Test
  void comparisonCodes() {
    // Equal ignores member order, and a null operand gives No.
    assertEquals(PrefCompare.Equal, Values.CompareIntSet(new int[] {2, 1}, new int[] {1, 2}));
    assertEquals(PrefCompare.Lower, Values.CompareIntSet(new int[] {1, 2}, new int[] {2, 3}));
    assertEquals(PrefCompare.Greater, Values.CompareIntSet(new int[] {4}, new int[] {1, 3}));
    assertEquals(PrefCompare.No, Values.CompareIntSet(new int[] {1, 3}, new int[] {2}));
    assertEquals(PrefCompare.No, Values.CompareIntSet(null, new int[] {2}));
    assertEquals(PrefCompare.Lower, Values.CompareIntInterval(new IntInterval(0, 1), new IntInterval(1, 3)));
    assertEquals(PrefCompare.No, Values.CompareIntInterval(new IntInterval(0, 2), new IntInterval(1, 3)));
    assertEquals(PrefCompare.Greater, Values.IntToPrefCompare(1));
    assertEquals(PrefCompare.Equal, Values.IntToPrefCompare(0));
  }

  @Test
  void intOffRoundsHalvesByTheRoundingSetting() {
    // Int + Off equals the input in each case: Down sends the half 2.5 to 2 and Up sends it to 3,
    // while 1.7 goes to 2 and -0.5 under Down goes to -1.
    IntOffset lOff = Values.IntOff(2.5, OffsetRounding.Down);
    assertEquals(2, lOff.Int);
    assertEquals(0.5, lOff.Off);
    lOff = Values.IntOff(2.5, OffsetRounding.Up);
    assertEquals(3, lOff.Int);
    assertEquals(-0.5, lOff.Off);
    lOff = Values.IntOff(1.7, OffsetRounding.Down);
    assertEquals(2, lOff.Int);
    assertEquals(-0.3, lOff.Off, 1e-12);
    assertEquals(-1, Values.IntOff(-0.5, OffsetRounding.Down).Int);
  }

  @Test
  void textFormsRoundTrip() {
    // Sets print as ';'-joined members and null prints as empty; empty text parses to an empty
    // set.
    assertEquals("0;2;3", Values.IntSetToStr(new int[] {0, 2, 3}));
    assertEquals("", Values.IntSetToStr(null));
    assertArrayEquals(new int[] {0, 2, 3}, Values.StrToIntSet("0;2;3"));
    assertArrayEquals(new int[0], Values.StrToIntSet(""));
    assertEquals("1:3", Values.IntIntToStr(Values.StrToIntInt("1:3")));
    // A single number parses as the interval n:n.
    assertEquals("2:2", Values.IntIntToStr(Values.StrToIntInt("2")));
    assertThrows(NumberFormatException.class, () -> Values.StrToIntSet("1;x"));
    assertThrows(NumberFormatException.class, () -> Values.StrToIntInt("1:"));
  }
}
