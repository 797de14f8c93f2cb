package com.elrefen.voice.core;

/**
 * Direction of a signaling event: sent by this client, received from the
 * remote side, or none for local events.
 */
public enum SignalingDirection {
  /**
   * isEventReceived in CallEvent matches only RECEIVED.
   */
  SENT, RECEIVED, NONE
}
