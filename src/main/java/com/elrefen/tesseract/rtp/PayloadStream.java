/*
 * Reads fixed-size chunks of a buffer cyclically, resuming where the last read stopped.
 */
package com.elrefen.tesseract.rtp;

import java.io.IOException;
import java.io.InputStream;

public class PayloadStream {

  public byte[] buffer;
  public InputStream stream;
  public int position;

  public byte[] read(int size) {
    byte[] output = new byte[size];
    int copied = Math.min(size, buffer.length - position);
    System.arraycopy(buffer, position, output, 0, copied);

    // Wrap around to the start of the buffer
    if (copied != size) {
      // Wraps only once, so size must not exceed buffer.length: with length 100, position 90 and
      // size 30, it takes 10 bytes then 20, leaving position 20.
      System.arraycopy(buffer, 0, output, copied, size - copied);
    }

    position = (position + size) % buffer.length;
    return output;
  }

  public void close() {
    try {
      stream.close();
    } catch (IOException ignored) {
    }
  }
}
