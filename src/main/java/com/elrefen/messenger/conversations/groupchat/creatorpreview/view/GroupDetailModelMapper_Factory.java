/*
 * Singleton provider that returns a new GroupDetailModelMapper on every get call.
 */
package com.elrefen.messenger.conversations.groupchat.creatorpreview.view;

import javax.inject.Provider;
import unnamed.GroupDetailModelMapper;

public enum GroupDetailModelMapper_Factory implements Provider<GroupDetailModelMapper> {
  INSTANCE;

  @Override 
  public GroupDetailModelMapper get() {  
    return new GroupDetailModelMapper();
  }

  /**
   * Returns the single enum instance as the provider.
   */
  public static Provider<GroupDetailModelMapper> create() {  
    return INSTANCE;
  }
}
