/*
 * Folds samples into a running latency average, rates the averaged stats, and passes the listener
 * the raw sample with that level.
 */
package com.elrefen.tesseract.quality;

import com.elrefen.tesseract.NetworkQualityListener;

public class NetworkStatsAggregator {

  public QualityLevelCalculator calculator;
  public NetworkQualityListener listener;
  public NetworkStats average = new NetworkStats();
  public int sampleCount;

  public void addSample(NetworkStats received) {
    // Running average of the latency; the other values are taken from the latest sample
    int newLatency =
        (average.getLatencyMs() * sampleCount + received.getLatencyMs()) / (sampleCount + 1);
    // The division above truncates: an average of 100 over 2 samples plus 130 gives 330 / 3 = 110.
    sampleCount++;
    average = new NetworkStats(
        newLatency, received.getJitterMs(), received.getPacketsReceived(), received.getPacketsExpected());
    QualityLevel qualityLevel = calculator.calculateLevel(average);

    listener.onNetworkQualityChanged(received, qualityLevel);
  }
}
