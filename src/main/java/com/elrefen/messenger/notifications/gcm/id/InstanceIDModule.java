package com.elrefen.messenger.notifications.gcm.id;

import android.content.Context;

/**
 * The push token listener's module: the token is registered with the messenger's backend by the
 * app's push registrar (MessengerModule's).
 */
public final class InstanceIDModule {

  public final Context context;

  public InstanceIDModule(Context context) {
    // Application context, so the module never keeps an activity alive.
    this.context = context.getApplicationContext();
  }
}
