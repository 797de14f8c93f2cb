/*
 * Holds network quality test settings that Gson fills from the JSON keys named in each
 * @SerializedName and exposes through read-only getters. Gson builds the object through its
 * no-argument constructor, so any key absent from the JSON keeps the initializer value shown here.
 * The class implements Serializable, so the whole configuration can be passed on as one object.
 */
package com.elrefen.messenger.voip.network.operation.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NetworkQualityTestConfig implements Serializable {
  @SerializedName("enabled")
  private boolean enabled = true;

  /**
   * This is the only setting without a default, so it stays null when the JSON omits "ip".
   */
  @SerializedName("ip")
  private String serverIp;
  @SerializedName("port")
  private int port = 31000;

  @SerializedName("min-elapsed-ms-to-report")
  private int minElapsedMsToReport = 1500;

  /**
   * For each metric the bad threshold defaults above the good one, for example 500 against 150 for
   * latency, so higher readings count as worse; nothing here checks that values read from JSON
   * keep that order.
   */
  @SerializedName("latency-bad-quality-threshold")
  private int latencyBadQualityThreshold = 500;
  @SerializedName("latency-good-quality-threshold")
  private int latencyGoodQualityThreshold = 150;

  @SerializedName("jitter-bad-quality-threshold")
  private int jitterBadQualityThreshold = 50;
  @SerializedName("jitter-good-quality-threshold")
  private int jitterGoodQualityThreshold = 20;

  @SerializedName("packet-loss-bad-quality-threshold")
  private int packetLossBadQualityThreshold = 5;
  @SerializedName("packet-loss-good-quality-threshold")
  private int packetLossGoodQualityThreshold = 1;

  @SerializedName("test-duration-ms")
  private int testDurationMs = 3000;

  @SerializedName("test-attempts-count")
  private int testAttemptsCount = 10;

  public boolean isEnabled() {
    return enabled;
  }

  public String getServerIp() {
    return serverIp;
  }

  public int getPort() {
    return port;
  }

  public int getMinElapsedMsToReport() {
    return minElapsedMsToReport;
  }

  public int getLatencyBadQualityThreshold() {
    return latencyBadQualityThreshold;
  }

  public int getLatencyGoodQualityThreshold() {
    return latencyGoodQualityThreshold;
  }

  public int getJitterBadQualityThreshold() {
    return jitterBadQualityThreshold;
  }

  public int getJitterGoodQualityThreshold() {
    return jitterGoodQualityThreshold;
  }

  public int getPacketLossBadQualityThreshold() {
    return packetLossBadQualityThreshold;
  }

  public int getPacketLossGoodQualityThreshold() {
    return packetLossGoodQualityThreshold;
  }

  public int getTestDurationMs() {
    return testDurationMs;
  }

  public int getTestAttemptsCount() {
    return testAttemptsCount;
  }
}
