package com.elrefen.tesseract.time;

/**
 * The monotonic clock the probe measures travel times with.
 */
public class TimeProvider {

  /**
   * Only the difference between two readings means anything; the origin is arbitrary.
   */
  public long nanoTime() {
    return System.nanoTime();
  }
}
