package com.elrefen.chat.comparator;

import unnamed.ConversationPreviewComparator;
import unnamed.Provider2;

/**
 * Enum singleton provider; every get() returns a new comparator, never a shared one.
 */
public enum ConversationPreviewComparator_Factory implements Provider2<ConversationPreviewComparator> {
  INSTANCE;

  @Override
  public ConversationPreviewComparator get() {
    return new ConversationPreviewComparator();
  }

  public static Provider2<ConversationPreviewComparator> create() {
    return INSTANCE;
  }
}
