package com.elrefen.messenger.notifications.gcm.id;

import android.content.Context;

import com.elrefen.messenger.config.domain.EndpointConfigRepository;

import dagger.Provides;

import javax.inject.Singleton;

import unnamed.PushRegistrar;

/**
 * The push token listener's module: the token is registered with the messenger's backend.
 */
public final class InstanceIDModule {

  public final Context context;

  public InstanceIDModule(Context context) {
    this.context = context.getApplicationContext();
  }

  @Provides @Singleton public PushRegistrar providePushRegistrar(EndpointConfigRepository endpoint) {
    return new BackendPushRegistrar(context, endpoint);
  }
}
