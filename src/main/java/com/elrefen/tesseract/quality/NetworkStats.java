/*
 * Immutable snapshot of one quality sample: latency and jitter in milliseconds plus packet counts,
 * from which the loss fraction is derived on demand. Equality compares all four fields, and
 * toString also prints the derived loss.
 */
package com.elrefen.tesseract.quality;

public class NetworkStats {

  public final int latencyMs;
  public final int jitterMs;
  public final int packetsReceived;
  public final int packetsExpected;

  public NetworkStats() {
    this(0, 0, 0, 0);
  }

  public NetworkStats(int latencyMs, int jitterMs, int packetsReceived, int packetsExpected) {
    this.latencyMs = latencyMs;
    this.jitterMs = jitterMs;
    this.packetsReceived = packetsReceived;
    this.packetsExpected = packetsExpected;
  }

  public int getJitterMs() {
    return jitterMs;
  }

  public int getLatencyMs() {
    return latencyMs;
  }

  public int getPacketsReceived() {
    return packetsReceived;
  }

  public double getPacketLoss() {
    // Loss as a fraction: 9 received of 10 expected gives 0.1. Zero expected yields 0 instead of
    // dividing by zero, and more received than expected gives a negative value.
    return packetsExpected == 0 ? 0 : 1 - packetsReceived * 1.0 / packetsExpected;
  }

  public int getPacketsExpected() {
    return packetsExpected;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class comparison, so a subclass instance never equals a NetworkStats.
    if (o == null || NetworkStats.class != o.getClass()) return false;

    NetworkStats state = (NetworkStats) o;

    return this.jitterMs == state.jitterMs
        && this.latencyMs == state.latencyMs
        && this.packetsExpected == state.packetsExpected
        && this.packetsReceived == state.packetsReceived;
  }

  @Override public int hashCode() {
    int result = latencyMs;
    result = 31 * result + jitterMs;
    result = 31 * result + packetsReceived;
    result = 31 * result + packetsExpected;
    return result;
  }

  @Override public String toString() {
    return "NetworkStats {" + "latencyMs=" + latencyMs + ", jitterMs=" + jitterMs
        + ", packetsReceived=" + packetsReceived + ", packetsExpected=" + packetsExpected
        + ", packetLoss=" + getPacketLoss() + '}';
  }
}
