/*
 * Three origin values, two button kinds and AUTO, carrying no extra data.
 */
package com.elrefen.messenger.sms.stats;

public enum ChatSendSmsOrigin {
  REPLY_BUTTON,
  CHAT_BAR_BUTTON,
  AUTO
}
