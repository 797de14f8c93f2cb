/*
 * Supplies ConversationPreviewComparator through one enum constant acting as Provider; get builds
 * a new comparator on every call, and create returns that shared constant.
 */
package com.elrefen.chat.comparator;

import unnamed.ConversationPreviewComparator;
import javax.inject.Provider;

public enum ConversationPreviewComparator_Factory implements Provider<ConversationPreviewComparator> {
  INSTANCE;

  @Override
  public ConversationPreviewComparator get() {
    return new ConversationPreviewComparator();
  }

  public static Provider<ConversationPreviewComparator> create() {
    return INSTANCE;
  }
}
