/*
 * Single enum instance acting as a Provider that builds a new ConversationsMessageSenderPolicy on
 * every get; create returns that instance.
 */
package com.elrefen.messenger.chat.sendmessage;

import unnamed.ConversationsMessageSenderPolicy;
import javax.inject.Provider;

public enum ConversationsMessageSenderPolicy_Factory implements Provider<ConversationsMessageSenderPolicy> {
  INSTANCE;

  @Override
  public ConversationsMessageSenderPolicy get() {
    return new ConversationsMessageSenderPolicy();
  }

  public static Provider<ConversationsMessageSenderPolicy> create() {
    return INSTANCE;
  }
}
