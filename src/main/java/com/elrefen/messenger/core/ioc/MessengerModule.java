package com.elrefen.messenger.core.ioc;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elrefen.commons.concurrent.JobDispatcherImpl;
import com.elrefen.commons.storage.Global;
import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.albums.network.AlbumsApiClient;
import com.elrefen.messenger.albums.network.BackendAlbumsApiClient;
import com.elrefen.messenger.voip.core.VoipStateMonitor;
import com.squareup.otto.Bus;

import dagger.Provides;

import javax.inject.Singleton;

import unnamed.ReceiverRegistry;
import unnamed.StatisticsEngine;

/**
 * Binds the Application instance handed in at construction, so one graph only ever sees that one
 * application.
 */
public final class MessengerModule {

  public final Application application;

  public MessengerModule(Application application) {
    this.application = application;
  }

  @Provides @Singleton public Application provideApplication() {
    return application;
  }

  @ForApplication @Provides @Singleton public Context provideContext() {
    return application;
  }

  /** The app-wide preferences (settings, tweaks, the API endpoint). */
  @Global @Provides public SharedPreferences provideGlobalPreferences() {
    return PreferenceManager.getDefaultSharedPreferences(application);
  }

  /** Albums and moments come from the messenger's backend. */
  @Provides public AlbumsApiClient provideAlbumsApiClient(BackendAlbumsApiClient client) {
    return client;
  }

  /** The app's event bus (events are posted and heard on the main thread). */
  @Provides @Singleton public Bus provideEventBus() {
    return new Bus();
  }

  /** The app's one statistics engine. */
  @Provides @Singleton public StatisticsEngine provideStatisticsEngine() {
    return new StatisticsEngine();
  }

  /** The VoIP client's state as the screens see it, from the VoIP service's broadcasts: one for the app. */
  @Provides @Singleton public VoipStateMonitor provideVoipStateMonitor(ReceiverRegistry registry,
      JobDispatcherImpl dispatcher) {
    // The VoIP service hears the same broadcasts itself: no one else is told of a load change.
    return new VoipStateMonitor(registry, () -> { }, dispatcher);
  }
}
