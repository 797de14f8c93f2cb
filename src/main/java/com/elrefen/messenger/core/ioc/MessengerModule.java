package com.elrefen.messenger.core.ioc;

import android.app.Application;
import android.content.Context;

import com.elrefen.ioc.ForApplication;

import dagger.Provides;

import javax.inject.Singleton;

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

  @Provides @Singleton public StatisticsEngine provideStatisticsEngine() {
    return new StatisticsEngine();
  }
}
