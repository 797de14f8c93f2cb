package com.elrefen.chat.conversation;

import unnamed.ConversationComparator;
import unnamed.Provider2;

/**
 * Enum singleton provider; get() builds a fresh comparator on every call.
 */
public enum ConversationComparator_Factory implements Provider2<ConversationComparator> {
  INSTANCE;

  @Override
  public ConversationComparator get() {
    return new ConversationComparator();
  }

  public static Provider2<ConversationComparator> create() {
    return INSTANCE;
  }
}
