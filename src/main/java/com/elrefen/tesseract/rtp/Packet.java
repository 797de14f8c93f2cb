/*
 * Represents an RTP-style packet, either built from fields by encoding a 12-byte big-endian header
 * before the payload, or parsed back from raw bytes. Equality and hashing use only the header, so
 * a packet parsed from sent bytes matches the sent one as a map key.
 */
package com.elrefen.tesseract.rtp;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class Packet {

  public final int sequenceNumber;
  public final int rtpTimestamp;
  public final int ssrc;
  public final boolean marker;
  public final byte[] header;
  public final byte[] payload;
  public final byte[] data;

  public Packet(int sequenceNumber, int rtpTimestamp, int ssrc, boolean marker, byte[] data) {
    // Keeps a non-negative value within 16 bits: 65537 becomes 1.
    this.sequenceNumber = sequenceNumber % (1 << 16);
    this.rtpTimestamp = rtpTimestamp;
    this.ssrc = ssrc;
    this.marker = marker;
    // RTP header: version 2, marker bit and payload type 111
    byte payloadConfig = (byte) (((this.marker ? 1 : 0) << 7) | (111 << 0));
    // Byte 0 is 0x80, byte 1 carries the marker and type, then sequence, timestamp and ssrc follow
    // in ByteBuffer's default big-endian order.
    ByteBuffer byteBuffer = ByteBuffer.allocate(12)
        .put((byte) (2 << 6))
        .put(payloadConfig)
        .putShort((short) this.sequenceNumber)
        .putInt(this.rtpTimestamp)
        .putInt(this.ssrc);
    this.header = byteBuffer.array();
    this.payload = Arrays.copyOf(data, data.length);
    // copyOf pads the header with zeros to the full length, and the payload is then copied in
    // after it.
    this.data = Arrays.copyOf(header, header.length + data.length);
    System.arraycopy(data, 0, this.data, header.length, data.length);
  }

  public Packet(byte[] data) {
    if (data.length < 12) {
      throw new IllegalArgumentException("Trying to build a Packet with invalid size: " + Arrays.toString(data));
    }
    this.data = Arrays.copyOf(data, data.length);
    this.header = Arrays.copyOfRange(data, 0, 12);
    this.payload = Arrays.copyOfRange(data, 12, data.length);

    // Two leading zero bytes make the 16-bit field read as unsigned, so 0xFFFF gives 65535 rather
    // than -1.
    this.sequenceNumber = ByteBuffer.wrap(new byte[] { 0, 0, this.header[2], this.header[3] }).getInt();
    this.rtpTimestamp = ByteBuffer.wrap(Arrays.copyOfRange(this.header, 4, 8)).getInt();
    this.ssrc = ByteBuffer.wrap(Arrays.copyOfRange(this.header, 8, 12)).getInt();

    this.marker = (this.header[1] & (1 << 7)) != 0;
  }

  public byte[] toBytes() {
    return Arrays.copyOf(data, data.length);
  }

  public int getRtpTimestamp() {
    return rtpTimestamp;
  }

  public int getSize() {
    return toBytes().length;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Packet)) return false;

    Packet packet = (Packet) o;

    return Arrays.equals(header, packet.header);
  }

  @Override public int hashCode() {
    return Arrays.hashCode(header);
  }

  @Override
  public String toString() {
    return "Packet{"
        + "sequenceNumber=" + sequenceNumber
        + ", ssrc=" + ssrc
        + ", rtpTimestamp=" + rtpTimestamp
        + ", isMarker=" + marker
        + ", header=" + Arrays.toString(header)
        + ", payload=" + Arrays.toString(payload)
        + '}';
  }
}
