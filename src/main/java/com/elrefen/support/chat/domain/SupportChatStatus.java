/*
 * Support chat availability states, each carrying whether a chat can start; only ON allows it.
 */
package com.elrefen.support.chat.domain;

public enum SupportChatStatus {
  ON(true),
  NOT_AVAILABLE(false),
  OUT_OF_HOURS(false),
  DISABLED(false),
  ;

  public final boolean canStart;

  SupportChatStatus(boolean canStart) {
    this.canStart = canStart;
  }

  public final boolean getCanStart() {
      return this.canStart;
  }

}
