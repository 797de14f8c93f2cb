/*
 * Maps each packet to its recorded nanosecond time; keys compare by header, so recording an equal
 * packet overwrites the earlier time.
 */
package com.elrefen.tesseract.rtp;

import java.util.HashMap;
import java.util.Map;

public class PacketTimes {

  public final Map<Packet, Long> sendTimes = new HashMap<>();

  public void recordTime(Packet packet, long nanos) {
    sendTimes.put(packet, nanos);
  }

  public Long getTime(Packet packet) {
    return sendTimes.get(packet);
  }

  public boolean contains(Packet packet) {
    return sendTimes.containsKey(packet);
  }
}
