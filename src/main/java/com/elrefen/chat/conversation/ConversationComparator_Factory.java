/*
 * Provider of ConversationComparator held in a single enum constant: create always hands back that
 * constant, and get constructs a fresh comparator each time.
 */
package com.elrefen.chat.conversation;

import unnamed.ConversationComparator;
import javax.inject.Provider;

public enum ConversationComparator_Factory implements Provider<ConversationComparator> {
  INSTANCE;

  @Override
  public ConversationComparator get() {
    return new ConversationComparator();
  }

  public static Provider<ConversationComparator> create() {
    return INSTANCE;
  }
}
