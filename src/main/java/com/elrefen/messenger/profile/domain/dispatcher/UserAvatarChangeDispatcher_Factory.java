package com.elrefen.messenger.profile.domain.dispatcher;

import unnamed.Provider2;
import unnamed.UserAvatarChangeDispatcher;

/**
 * Enum singleton provider; every get() builds a new UserAvatarChangeDispatcher, so instances are
 * not shared.
 */
public enum UserAvatarChangeDispatcher_Factory
    implements Provider2<UserAvatarChangeDispatcher> {
  INSTANCE;

  @Override public UserAvatarChangeDispatcher get() {
    return new UserAvatarChangeDispatcher();
  }

  public static Provider2<UserAvatarChangeDispatcher> create() {
    return INSTANCE;
  }
}
