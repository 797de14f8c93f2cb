/*
 * An injection provider whose single enum constant returns a new NotificationBuilderProvider on
 * each get call, and create returns that same constant.
 */
package com.elrefen.messenger.notifications;

import unnamed.NotificationBuilderProvider;
import javax.inject.Provider;

public enum NotificationBuilderProvider_Factory implements Provider<NotificationBuilderProvider> {

  INSTANCE;

  @Override
  public NotificationBuilderProvider get() {
    return new NotificationBuilderProvider();
  }

  public static Provider<NotificationBuilderProvider> create() {
    return INSTANCE;
  }
}
