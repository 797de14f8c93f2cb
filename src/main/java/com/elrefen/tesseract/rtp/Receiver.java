/*
 * Records send times in onPacketSent; on receipt of a matching header it computes travel time,
 * smoothed jitter and received versus expected counts, and feeds that sample to the aggregator,
 * ignoring unmatched packets.
 */
package com.elrefen.tesseract.rtp;

import com.elrefen.tesseract.quality.NetworkStats;
import com.elrefen.tesseract.quality.NetworkStatsAggregator;
import com.elrefen.tesseract.time.TimeProvider;

public class Receiver implements Socket.PacketSentListener, Socket.PacketReceivedListener {

  public NetworkStatsAggregator aggregator;
  public PacketTimes packetTimes;
  public TimeProvider timeProvider;
  public int packetsReceived;
  public int firstTimestamp = -1;
  public int lastTimestamp;
  public long jitter;
  public long lastDelay;

  @Override
  public void onPacketReceived(Packet packet) {
    if (packetTimes.contains(packet)) {
      long receiveTime = timeProvider.nanoTime();
      long travelTime = receiveTime - packetTimes.getTime(packet);
      // lastDelay starts at 0, so the first deltaJitter is the whole travel time and jitter starts
      // at one sixteenth of it.
      long deltaJitter = travelTime - lastDelay;
      packetsReceived++;
      lastTimestamp = packet.getRtpTimestamp();
      lastDelay = travelTime;
      // Smoothed jitter estimate
      jitter += (Math.abs(deltaJitter) - jitter) / 16;

      // Nanoseconds become whole milliseconds, and expected counts timestamp steps: with a first
      // timestamp of 0 and a last of 2880, that is 2880 / 960 + 1 = 4.
      NetworkStats networkState =
          new NetworkStats((int) (travelTime / 1e6),
              (int) (jitter / 1e6),
              packetsReceived,
              (lastTimestamp - firstTimestamp) / (12 * 80) + 1);

      aggregator.addSample(networkState);
    }
  }

  @Override
  public void onPacketSent(Packet packet) {
    if (firstTimestamp == -1) {
      firstTimestamp = packet.getRtpTimestamp();
    }
    packetTimes.recordTime(packet, timeProvider.nanoTime());
  }
}
