/*
 * Holds the two limits one metric is rated against; larger values rate worse.
 */
package com.elrefen.tesseract.config;

public class NetworkValueConfig {

  public int badThreshold;
  public int weakThreshold;

  public int getBadThreshold() {
    return badThreshold;
  }

  public int getWeakThreshold() {
    return weakThreshold;
  }
}
