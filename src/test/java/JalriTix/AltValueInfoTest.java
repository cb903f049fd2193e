/*
 * Checks that AltValueInfo keeps only the positive memberships of a distribution, with their
 * indices and values, and ignores indices at or beyond the given count.
 */
package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import TorvaRa.Values;
import org.junit.jupiter.api.Test;

class AltValueInfoTest {

  @Test
  void distributionKeepsOnlyPositiveMembershipsUpToCount() {
    AltValueInfo lInfo = new AltValueInfo(Values.Distr(0, new double[] {0.0, 0.4, -0.1, 0.6}), 6);
    assertArrayEquals(new int[] {1, 3}, lInfo.Indices);
    assertArrayEquals(new double[] {1.0, 3.0}, lInfo.Values_2);
    assertArrayEquals(new double[] {0.4, 0.6}, lInfo.Memberships);
    // Count 3 cuts off index 3, leaving only index 1.
    assertEquals(1, new AltValueInfo(Values.Distr(0, new double[] {0.0, 0.4, 0.0, 0.6}), 3).getCount());
    assertEquals(0, new AltValueInfo(Values.Distr(2), 0).getCount());
  }
}
