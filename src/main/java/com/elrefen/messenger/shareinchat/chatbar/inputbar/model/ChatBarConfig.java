/*
 * Immutable holder that pairs a ChatBarData with two flags saying whether text input and sending
 * are enabled. The only constructor is private, so instances can be created only from code inside
 * this class.
 */
package com.elrefen.messenger.shareinchat.chatbar.inputbar.model;

import com.elrefen.messenger.shareinchat.chatbar.model.ChatBarData;

public class ChatBarConfig {

  public final ChatBarData chatBarData;
  public final boolean inputEnabled;
  public final boolean sendEnabled;

  private ChatBarConfig(ChatBarData chatBarData, boolean inputEnabled, boolean sendEnabled) {
    this.chatBarData = chatBarData;
    this.inputEnabled = inputEnabled;
    this.sendEnabled = sendEnabled;
  }

  public ChatBarData getChatBarData() {
    return chatBarData;
  }

  public boolean isInputEnabled() {
    return inputEnabled;
  }

  public boolean isSendEnabled() {
    return sendEnabled;
  }

  public static class Builder {
  }
}
