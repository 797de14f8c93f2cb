/*
 * Tests LastCallInfoData's averages of its jitter and packet-loss samples, which are null until a
 * sample is added, and which origins count as OS integration.
 */
package com.elrefen.messenger.voip.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LastCallInfoDataTest {

  @Test
  public void averagesAreDerivedFromTheSamplesAndNullWithoutAny() {
    LastCallInfoData info = new LastCallInfoData(null, null);
    assertNull(info.getAverageJitter());
    assertNull(info.getPacketLoss());
    info.addJitter(20);
    info.addJitter(31);
    info.addPacketLoss(2);
    info.addPacketLoss(3);
    info.addPacketLoss(0);
    // (20 + 31) / 2 = 25.5 is reported as 25.
    assertEquals(Integer.valueOf(25), info.getAverageJitter());
    // (2 + 3 + 0) / 3 = 1.666… is reported as 1.67; the zero sample counts toward the average.
    assertEquals(1.67, info.getPacketLoss(), 0);
  }

  @Test
  public void onlyOsOriginsCountAsOsIntegration() {
    LastCallInfoData info = new LastCallInfoData(null, null);
    assertFalse(info.isOsIntegration());
    info.setOrigin(LastCallInfoData.OriginCall.OS_DIRECT_CALL);
    assertTrue(info.isOsIntegration());
    assertEquals(Integer.valueOf(5), info.getOriginId());
  }
}
