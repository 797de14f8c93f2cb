package com.elrefen.chat.groupcreator.di;

import unnamed.GroupCreationLock;
import unnamed.Provider2;

/**
 * Enum singleton provider. Each get() builds a new lock, so callers never share one.
 */
public enum SynchronizedObjectGroupCreationLocked_Factory implements Provider2<GroupCreationLock> {
  INSTANCE;

  @Override
  public GroupCreationLock get() {
    return new GroupCreationLock();
  }

  public static Provider2<GroupCreationLock> create() {
    return INSTANCE;
  }
}
