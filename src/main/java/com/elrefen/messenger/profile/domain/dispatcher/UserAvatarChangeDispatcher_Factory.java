/*
 * Enum singleton implementing javax.inject.Provider; get() builds a new UserAvatarChangeDispatcher
 * on every call, and create() returns the shared INSTANCE.
 */
package com.elrefen.messenger.profile.domain.dispatcher;

import javax.inject.Provider;
import unnamed.UserAvatarChangeDispatcher;

public enum UserAvatarChangeDispatcher_Factory
    implements Provider<UserAvatarChangeDispatcher> {
  INSTANCE;

  @Override public UserAvatarChangeDispatcher get() {
    return new UserAvatarChangeDispatcher();
  }

  public static Provider<UserAvatarChangeDispatcher> create() {
    return INSTANCE;
  }
}
