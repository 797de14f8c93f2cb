package com.elrefen.messenger.conversations.groupchat.creatorpreview.view;

import unnamed.Factory;
import unnamed.GroupDetailModelMapper;

/**
 * Enum singleton factory; get() returns a new mapper on every call.
 */
public enum GroupDetailModelMapper_Factory implements Factory<GroupDetailModelMapper> {
  INSTANCE;

  @Override 
  public GroupDetailModelMapper get() {  
    return new GroupDetailModelMapper();
  }

  public static Factory<GroupDetailModelMapper> create() {  
    return INSTANCE;
  }
}
