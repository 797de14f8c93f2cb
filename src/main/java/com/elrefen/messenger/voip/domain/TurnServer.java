/*
 * Holds one TURN server's host plus its UDP and TCP ports, with Gson mapping the turn-ip,
 * turn-port and turn-tcp-port keys onto those fields. Identity rests on the host and both ports
 * only: equals and hashCode ignore the preferred flag, so two servers differing only in preference
 * compare equal and collide in sets and maps. clone and copy build a new instance from the same
 * field values.
 */
package com.elrefen.messenger.voip.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TurnServer implements Serializable, Cloneable {

  @Override public Object clone() {
    return copy();
  }

  @SerializedName("turn-ip") private final String ip;
  @SerializedName("turn-port") private final String udpPort;
  @SerializedName("turn-tcp-port") private String tcpPort;
  private boolean preferred;

  public TurnServer(String ip, String udpPort, String tcpPort, boolean preferred) {
    this.ip = ip;
    this.udpPort = udpPort;
    this.tcpPort = tcpPort;
    this.preferred = preferred;
  }

  /**
   * Joins host and port with a colon, so host h and port p give h:p; a null part prints as null.
   */
  public String getUdpAddress() {
    return getIp() + ":" + getUdpPort();
  }

  /**
   * With no TCP port this gives host:null, so hasTcpPort is the check to make first.
   */
  public String getTcpAddress() {
    return getIp() + ":" + getTcpPort();
  }

  public String getIp() {
    return ip;
  }

  public String getUdpPort() {
    return udpPort;
  }

  public String getTcpPort() {
    return tcpPort;
  }

  public boolean hasTcpPort() {
    return tcpPort != null;
  }

  public boolean isPreferred() {
    return preferred;
  }

  public void setPreferred(boolean preferred) {
    this.preferred = preferred;
  }

  @Override public boolean equals(Object o) {
    boolean result = false;
    if (o instanceof TurnServer) {
      TurnServer other = (TurnServer) o;
      result = matchesIp(other.getIp())
          && matchesUdpPort(other.getUdpPort())
          && matchesTcpPort(other.getTcpPort());
    }
    return result;
  }

  @Override public int hashCode() {
    int result = ip != null ? ip.hashCode() : 0;
    result = 31 * result + (udpPort != null ? udpPort.hashCode() : 0);
    result = 31 * result + (tcpPort != null ? tcpPort.hashCode() : 0);
    return result;
  }

  public boolean matchesIp(String ip) {
    // Null-aware match: two nulls count as equal, while a null on only one side does not.
    return (this.ip != null && this.ip.equals(ip)) || (this.ip == null && ip == null);
  }

  public boolean matchesUdpPort(String udpPort) {
    return (this.udpPort != null && this.udpPort.equals(udpPort)) || (this.udpPort == null
        && udpPort == null);
  }

  public boolean matchesTcpPort(String tcpPort) {
    return (this.tcpPort != null && this.tcpPort.equals(tcpPort)) || (this.tcpPort == null
        && tcpPort == null);
  }

  @Override public String toString() {
    return "TurnServer{"
        + "ip='"
        + ip
        + '\''
        + ", udpPort='"
        + udpPort
        + '\''
        + ", tcpPort='"
        + tcpPort
        + '\''
        + ", isPreferredTurn='"
        + preferred
        + "'}";
  }

  public TurnServer copy() {
    return new TurnServer(ip, udpPort, tcpPort, preferred);
  }
}
