/*
 * Singleton provider that builds a new GroupCreationLock on every get call, with create returning
 * the shared enum instance.
 */
package com.elrefen.chat.groupcreator.di;

import unnamed.GroupCreationLock;
import javax.inject.Provider;

public enum SynchronizedObjectGroupCreationLocked_Factory implements Provider<GroupCreationLock> {
  INSTANCE;

  @Override
  public GroupCreationLock get() {
    return new GroupCreationLock();
  }

  public static Provider<GroupCreationLock> create() {
    return INSTANCE;
  }
}
