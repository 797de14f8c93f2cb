package com.elrefen.messenger.voip.quality;

/**
 * Levels of call quality, in ascending order.
 */
public enum QualityLevel {
  /**
   * Declaration order is the quality ranking, so ordinal and compareTo comparisons depend on it.
   */
  NO_CONNECTION,
  UNKNOWN,
  BAD,
  ACCEPTABLE,
  GOOD
}
