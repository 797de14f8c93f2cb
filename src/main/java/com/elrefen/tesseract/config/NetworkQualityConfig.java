/*
 * Rates latency, jitter and packet loss against per-metric thresholds through one shared rule that
 * yields BAD, WEAK or GOOD, never UNKNOWN.
 */
package com.elrefen.tesseract.config;

import com.elrefen.tesseract.quality.QualityLevel;

public class NetworkQualityConfig {

  public NetworkValueConfig latencyConfig;
  public NetworkValueConfig jitterConfig;
  public NetworkValueConfig packetLossConfig;

  public QualityLevel checkJitter(int jitter) {
    return qualityOf(jitter, jitterConfig);
  }

  public QualityLevel checkLatency(int latency) {
    return qualityOf(latency, latencyConfig);
  }

  public QualityLevel checkPacketLoss(int packetLoss) {
    return qualityOf(packetLoss, packetLossConfig);
  }

  /**
   * Above badThreshold is BAD, otherwise above weakThreshold is WEAK, else GOOD; with bad 200 and
   * weak 100, 201 is BAD, 150 is WEAK and 100 is GOOD.
   */
  public final QualityLevel qualityOf(int value, NetworkValueConfig config) {
    return value > config.getBadThreshold() ? QualityLevel.BAD
        : value <= config.getBadThreshold() && value > config.getWeakThreshold() ? QualityLevel.WEAK
                : QualityLevel.GOOD;
  }
}
