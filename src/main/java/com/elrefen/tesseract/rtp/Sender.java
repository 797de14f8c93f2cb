/*
 * Runs a send loop on its own thread. start sets the flag and launches the thread, each pass sends
 * the stream's next packet and then sleeps, and stop ends the loop and closes the stream.
 */
package com.elrefen.tesseract.rtp;

import java.io.IOException;

/**
 * Sends the stream's packets over the socket, one every intervalMs, until stopped.
 */
public class Sender implements Runnable {

  public PacketStream packetStream;
  public Socket socket;
  public long intervalMs;
  public volatile boolean running;
  public Thread thread;

  public synchronized void start() {
    running = true;
    thread = new Thread(this, "tesseract-sender");
    thread.start();
  }

  @Override
  public void run() {
    try {
      while (running) {
        socket.send(packetStream.nextPacket());
        // Packets go out about intervalMs apart plus the time each send takes.
        Thread.sleep(intervalMs);
      }
    } catch (IOException | InterruptedException e) {
      running = false;
    }
  }

  public synchronized void stop() {
    running = false;
    if (thread != null) {
      // The interrupt wakes a sleeping loop at once, so it ends in the catch without waiting out
      // the interval.
      thread.interrupt();
    }
    packetStream.close();
  }
}
