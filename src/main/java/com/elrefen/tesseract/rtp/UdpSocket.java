/*
 * Echo-probe transport over one connected datagram socket. send reports each packet to the sent
 * listener and then transmits it, while a receiver thread started by the constructor parses
 * replies for the received listener until close shuts the socket.
 */
package com.elrefen.tesseract.rtp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.util.Arrays;

/**
 * Socket over UDP to the probe server, which sends each packet back; a thread reads the replies.
 */
public class UdpSocket implements Socket, Runnable {

  public final DatagramSocket datagramSocket;
  public final PacketSentListener sentListener;
  public final PacketReceivedListener receivedListener;

  public UdpSocket(SocketAddress server, PacketSentListener sentListener,
      PacketReceivedListener receivedListener) throws IOException {
    this.datagramSocket = new DatagramSocket();
    // Connecting fixes the peer, so send needs no address and receive takes datagrams only from
    // the server.
    this.datagramSocket.connect(server);
    this.sentListener = sentListener;
    this.receivedListener = receivedListener;
    new Thread(this, "tesseract-receiver").start();
  }

  @Override
  public void send(Packet packet) throws IOException {
    byte[] bytes = packet.toBytes();
    // Both listener calls lock this socket, so a sent and a received callback never run at once
    // and the listeners can share state.
    synchronized (this) {
      sentListener.onPacketSent(packet);
    }
    // The listener hears of the packet before it leaves, so a fast echo cannot arrive before its
    // send is recorded.
    datagramSocket.send(new DatagramPacket(bytes, bytes.length));
  }

  @Override
  public void run() {
    byte[] buffer = new byte[1500];
    while (!datagramSocket.isClosed()) {
      DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
      try {
        datagramSocket.receive(datagram);
        // The buffer is reused for every datagram, so the copy trimmed to the received length
        // keeps each Packet's bytes from being overwritten.
        Packet packet = new Packet(Arrays.copyOf(buffer, datagram.getLength()));
        synchronized (this) {
          receivedListener.onPacketReceived(packet);
        }
      } catch (IOException | IllegalArgumentException e) {
        // Closed, or a datagram too short for an RTP header.
      }
    }
  }

  @Override
  public void close() {
    datagramSocket.close();
  }
}
