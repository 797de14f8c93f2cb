package com.elrefen.chat.bus;

import unnamed.BaseEvent;

/**
 * The chat connection's events on the app's bus.
 */
public final class ChatEvent {

  /**
   * Only holds the event classes and cannot be made outside this class.
   */
  private ChatEvent() {
  }

  /** The chat connection has logged in. */
  public static class ChatLogged extends BaseEvent {
  }

  /** The chat connection was lost. */
  public static class ChatDisconnected extends BaseEvent {
  }
}
