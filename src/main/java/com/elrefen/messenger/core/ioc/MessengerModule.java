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
import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.messenger.notifications.gcm.id.BackendPushRegistrar;
import com.elrefen.messenger.util.SystemUtils;
import com.elrefen.messenger.voip.core.VoipStateMonitor;
import com.elrefen.messenger.voip.domain.LastCallInfoData;
import com.elrefen.xmpp.ElrefenXmpp;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import unnamed.ConnectionManager;
import unnamed.ConnectionStats;
import unnamed.PushRegistrar;
import unnamed.ReceiverRegistry;
import unnamed.StatisticsEngine;
import unnamed.VoipController;
import unnamed.VoipManager;

/**
 * Binds the Application instance handed in at construction, so one graph only ever sees that one
 * application.
 */
@Module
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

  /** The app's one push registration, the settings screen's and the token listener's. */
  @Provides @Singleton public PushRegistrar providePushRegistrar(EndpointConfigRepository endpoint) {
    return new BackendPushRegistrar(application, endpoint);
  }

  /** The VoIP client's state as the screens see it, from the VoIP service's broadcasts: one for the app. */
  @Provides @Singleton public VoipStateMonitor provideVoipStateMonitor(ReceiverRegistry registry,
      JobDispatcherImpl dispatcher) {
    // The VoIP service hears the same broadcasts itself: no one else is told of a load change.
    return new VoipStateMonitor(registry, () -> { }, dispatcher);
  }

  /**
   * The last call's info, one for the app: the VoIP controller records how a call ended, the call
   * screen reads it. Nothing reads a codec, so the VoIP engine's configuration is not handed in.
   */
  @Provides @Singleton public LastCallInfoData provideLastCallInfo(SystemUtils systemUtils) {
    return new LastCallInfoData(systemUtils, null);
  }

  /** No message of the chat is counted or timed in this build: its figures stay at zero. */
  @Provides
  public ConnectionManager provideConnectionManager() {
      final ConnectionStats none = new ConnectionStats() {
          public int getSentMessages() { return 0; }
          public int getReceivedMessages() { return 0; }
          public int getReconnections() { return 0; }
          public int getPendingMessages() { return 0; }
          public int getFailedMessages() { return 0; }
      };
      return new ConnectionManager() {
          public ConnectionStats getConnectionStats() { return none; }
          public unnamed.ConnectStats getConnectStats() { return () -> 0L; }
          public boolean isConnectEnabled() { return ElrefenXmpp.getInstance() != null; }
      };
  }

  /** The VoIP client the app drives, one for the app. */
  @Provides public VoipManager provideVoipManager(VoipController controller) {
    return controller;
  }
}
