package com.elrefen.messenger.notifications;

import unnamed.NotificationBuilderProvider;
import unnamed.Provider2;

/**
 * Stateless enum provider; get() constructs a new builder provider each time and caches nothing.
 */
public enum NotificationBuilderProvider_Factory implements Provider2<NotificationBuilderProvider> {

  INSTANCE;

  @Override
  public NotificationBuilderProvider get() {
    return new NotificationBuilderProvider();
  }

  public static Provider2<NotificationBuilderProvider> create() {
    return INSTANCE;
  }
}
