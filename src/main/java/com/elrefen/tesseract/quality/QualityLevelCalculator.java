/*
 * Rates one stats snapshot by checking each metric against the config and keeping the
 * lowest-ranked level.
 */
package com.elrefen.tesseract.quality;

import com.elrefen.tesseract.config.NetworkQualityConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class QualityLevelCalculator {

  public NetworkQualityConfig config;

  public QualityLevel calculateLevel(NetworkStats networkState) {
    // The loss fraction becomes a truncated percentage, so 0.257 becomes 25 before the threshold
    // check.
    List<QualityLevel> qualityLevels = Arrays.asList(
        config.checkLatency(networkState.getLatencyMs()),
        config.checkJitter(networkState.getJitterMs()),
        config.checkPacketLoss((int) (networkState.getPacketLoss() * 100)));

    // The worst of the individual levels wins
    return Collections.min(qualityLevels);
  }
}
