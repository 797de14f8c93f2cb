/*
 * Repeat calls to stop do nothing until running is set true again, and the sender always stops
 * before the socket closes.
 */
package com.elrefen.tesseract;

import com.elrefen.tesseract.rtp.Sender;
import com.elrefen.tesseract.rtp.Socket;

public class NetworkQualityMonitor {

  public Sender sender;
  public Socket socket;
  public boolean running;

  public synchronized void stop() {
    if (running) {
      sender.stop();
      socket.close();
      running = false;
    }
  }
}
