// Stand-in for the network-quality probe server (outside code): a loopback UDP server that echoes each datagram.
package com.elrefen.stubs.tesseract;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stand-in for the network-quality probe server (NetworkQualityTestConfig's ip and port): a UDP
 * socket on loopback, ephemeral port, that sends every datagram it gets back to its sender.
 */
public class ProbeServer implements Runnable {

  private final DatagramSocket socket;

  public ProbeServer() throws IOException {
    socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
    new Thread(this, "probe-server").start();
  }

  public InetSocketAddress address() {
    return (InetSocketAddress) socket.getLocalSocketAddress();
  }

  @Override
  public void run() {
    byte[] buffer = new byte[1500];
    while (!socket.isClosed()) {
      DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
      try {
        socket.receive(datagram);
        socket.send(new DatagramPacket(buffer, datagram.getLength(), datagram.getSocketAddress()));
      } catch (IOException e) {
        // Closed.
      }
    }
  }

  public void close() {
    socket.close();
  }
}
