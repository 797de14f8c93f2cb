package com.elrefen.messenger.chat.sendmessage;

import unnamed.ConversationsMessageSenderPolicy;
import unnamed.Provider2;

/**
 * Enum singleton provider. get() builds a new policy on every call, so nothing is cached.
 */
public enum ConversationsMessageSenderPolicy_Factory implements Provider2<ConversationsMessageSenderPolicy> {
  INSTANCE;

  @Override
  public ConversationsMessageSenderPolicy get() {
    return new ConversationsMessageSenderPolicy();
  }

  /**
   * Always hands back the one shared INSTANCE.
   */
  public static Provider2<ConversationsMessageSenderPolicy> create() {
    return INSTANCE;
  }
}
