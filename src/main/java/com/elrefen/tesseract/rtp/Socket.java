/*
 * Declares sending, which may throw IOException, and closing, plus listener callbacks for sent and
 * received packets.
 */
package com.elrefen.tesseract.rtp;

import java.io.IOException;

public interface Socket {

  void send(Packet packet) throws IOException;

  void close();

  interface PacketReceivedListener {

    void onPacketReceived(Packet packet);
  }

  interface PacketSentListener {

    void onPacketSent(Packet packet);
  }
}
