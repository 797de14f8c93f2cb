/*
 * Produces successive packets from the payload stream, with payloads of 30 to 59 bytes, the marker
 * set only on sequence 0, and the timestamp rising by 12 * 80 per packet.
 */
package com.elrefen.tesseract.rtp;

public class PacketStream {

  public PayloadStream payloadStream;
  public int sequenceNumber;
  public int timestamp;
  public int ssrc;

  public void close() {
    payloadStream.close();
  }

  public Packet nextPacket() {
    boolean marker = sequenceNumber == 0;
    int payloadSize = (int) (Math.random() * (60 - 30)) + 30;
    Packet packet = new Packet(sequenceNumber, timestamp, ssrc, marker, payloadStream.read(payloadSize));
    sequenceNumber++;
    timestamp += 12 * 80;
    return packet;
  }
}
