/*
 * Drives the network quality pipeline. A Sender streams timestamped packets over a UdpSocket to a
 * loopback probe stub, and the Receiver, given to the socket as its handlers, produces
 * NetworkStats samples. A NetworkStatsAggregator passes each sample, with a QualityLevel from
 * QualityLevelCalculator, to a listener. The listener records samples and levels under a lock and
 * counts down a latch, so the test can wait for five samples. Two further tests drive the
 * calculator and the aggregator directly, using shared thresholds for latency, jitter and packet
 * loss.
 */
package com.elrefen.tesseract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrefen.stubs.tesseract.ProbeServer;
import com.elrefen.tesseract.config.NetworkQualityConfig;
import com.elrefen.tesseract.config.NetworkValueConfig;
import com.elrefen.tesseract.quality.NetworkStats;
import com.elrefen.tesseract.quality.NetworkStatsAggregator;
import com.elrefen.tesseract.quality.QualityLevel;
import com.elrefen.tesseract.quality.QualityLevelCalculator;
import com.elrefen.tesseract.rtp.PacketStream;
import com.elrefen.tesseract.rtp.PacketTimes;
import com.elrefen.tesseract.rtp.PayloadStream;
import com.elrefen.tesseract.rtp.Receiver;
import com.elrefen.tesseract.rtp.Sender;
import com.elrefen.tesseract.rtp.UdpSocket;
import com.elrefen.tesseract.time.TimeProvider;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class NetworkQualityProbeTest {

  /**
   * Written from the receiving side and read from the test thread, so every access goes through
   * synchronized (samples).
   */
  private final List<NetworkStats> samples = new ArrayList<>();
  private final List<QualityLevel> levels = new ArrayList<>();
  private final CountDownLatch fiveSamples = new CountDownLatch(5);

  /**
   * Builds one metric's limits; the calculator test shows a value equal to a limit stays at the
   * better level, and only values above it move to WEAK or BAD.
   */
  private static NetworkValueConfig limits(int bad, int weak) {
    NetworkValueConfig config = new NetworkValueConfig();
    config.badThreshold = bad;
    config.weakThreshold = weak;
    return config;
  }

  private NetworkStatsAggregator aggregator() {
    NetworkQualityConfig config = new NetworkQualityConfig();
    config.latencyConfig = limits(300, 150);
    config.jitterConfig = limits(60, 30);
    config.packetLossConfig = limits(10, 5);
    NetworkStatsAggregator aggregator = new NetworkStatsAggregator();
    aggregator.calculator = new QualityLevelCalculator();
    aggregator.calculator.config = config;
    aggregator.listener = (stats, level) -> {
      synchronized (samples) {
        samples.add(stats);
        levels.add(level);
      }
      fiveSamples.countDown();
    };
    return aggregator;
  }

  @Test
  public void packetsSentOverLoopbackComeBackAsStats() throws Exception {
    ProbeServer server = new ProbeServer();
    Receiver receiver = new Receiver();
    receiver.aggregator = aggregator();
    receiver.packetTimes = new PacketTimes();
    receiver.timeProvider = new TimeProvider();
    PacketStream packets = new PacketStream();
    packets.payloadStream = new PayloadStream();
    // The payload is read from a 100-byte buffer through a ByteArrayInputStream.
    packets.payloadStream.buffer = new byte[100];
    packets.payloadStream.stream = new ByteArrayInputStream(packets.payloadStream.buffer);
    // The first RTP timestamp is 4800, so an expected count of 5 after five packets only holds if
    // counting starts at the first timestamp seen.
    packets.timestamp = 4800;
    NetworkQualityMonitor monitor = new NetworkQualityMonitor();
    monitor.socket = new UdpSocket(server.address(), receiver, receiver);
    monitor.sender = new Sender();
    monitor.sender.packetStream = packets;
    monitor.sender.socket = monitor.socket;
    // Sends every 5 ms, so five samples should arrive well inside the 10-second wait.
    monitor.sender.intervalMs = 5;
    monitor.running = true;
    monitor.sender.start();

    assertTrue(fiveSamples.await(10, TimeUnit.SECONDS));
    // Calling stop a second time must not throw.
    monitor.stop();
    monitor.stop();
    server.close();
    synchronized (samples) {
      NetworkStats fifth = samples.get(4);
      assertEquals(5, fifth.getPacketsReceived());
      // Expected counts from the first timestamp sent, not from zero.
      assertEquals(5, fifth.getPacketsExpected());
      assertTrue(fifth.getLatencyMs() < 150);
      assertEquals(QualityLevel.GOOD, levels.get(4));
    }
  }

  @Test
  public void levelIsTheWorstOfLatencyJitterAndLoss() {
    NetworkStatsAggregator aggregator = aggregator();
    QualityLevelCalculator calculator = aggregator.calculator;
    // With arguments read as latency, jitter, received and expected: 150 ms and 30 ms sit exactly
    // on their weak limits, and 5 of 100 lost is exactly 5%, so all three stay GOOD.
    assertEquals(QualityLevel.GOOD, calculator.calculateLevel(new NetworkStats(150, 30, 95, 100)));
    assertEquals(QualityLevel.WEAK, calculator.calculateLevel(new NetworkStats(100, 31, 100, 100)));
    // One metric past its bad limit is enough: 301 ms latency gives BAD.
    assertEquals(QualityLevel.BAD, calculator.calculateLevel(new NetworkStats(301, 0, 100, 100)));
    // Jitter 40 alone would be WEAK, but 15 of 100 lost exceeds the 10% bad limit, and the worst
    // of the three wins.
    assertEquals(QualityLevel.BAD, calculator.calculateLevel(new NetworkStats(10, 40, 85, 100)));
  }

  @Test
  public void averagesLatencyFromTheFirstSampleOn() {
    NetworkStatsAggregator aggregator = aggregator();
    aggregator.addSample(new NetworkStats(100, 0, 1, 1));
    aggregator.addSample(new NetworkStats(100, 0, 2, 2));
    // The raw sample is reported; the level comes from the average (200 + 600) / 3 = 266: WEAK.
    aggregator.addSample(new NetworkStats(600, 0, 3, 3));
    assertEquals(600, samples.get(2).getLatencyMs());
    assertEquals(QualityLevel.WEAK, levels.get(2));
    assertEquals(266, aggregator.average.getLatencyMs());
  }
}
