package com.elrefen.voice.core;

/**
 * Signaling message types. Every call event is mapped to one of them.
 */
public enum SignalingType {
  SESSION_INFO, SESSION_ACCEPT, SESSION_ACCEPT_ACK, SESSION_INITIATE,
  /**
   * NONE is used by local call events; SESSION_TERMINATE marks every call-ending one.
   */
  SESSION_INITIATE_ACK, SESSION_PROGRESS, SESSION_TERMINATE, NONE
}
