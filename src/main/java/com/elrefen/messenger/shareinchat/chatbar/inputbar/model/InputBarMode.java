package com.elrefen.messenger.shareinchat.chatbar.inputbar.model;

/**
 * Appearance modes of the input bar.
 */
public enum InputBarMode {
  /**
   * Modes used by the chat bar: ACTIVE for send-capable and agent states, DISABLED for agent modes
   * when the agent check fails, PASSIVE by default.
   */
  PASSIVE, ACTIVE, DISABLED
}
