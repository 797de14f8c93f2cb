/*
 * Order matters: the calculator takes the minimum, so earlier constants rank worse.
 */
package com.elrefen.tesseract.quality;

public enum QualityLevel {
  UNKNOWN,
  BAD,
  WEAK,
  GOOD
}
