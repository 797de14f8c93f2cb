/*
 * Supplies the notification services through Dagger. The platform NotificationManager is looked up
 * from the application context, and one CancelerHandler and one presentation controller are shared
 * app-wide. The controller turns each notification into a platform one through the singleton
 * mapper, which is bound to the app's channel string. Dismiss strategy factories are built fresh
 * for each injection, but all of them cancel through the same handler.
 */
package com.elrefen.messenger.notifications;

import android.app.NotificationManager;
import android.content.Context;

import com.elrefen.interactivenotifications.NotificationPresentationController;
import com.elrefen.interactivenotifications.mapper.AndroidNotificationMapper;
import com.elrefen.interactivenotifications.mapper.NotificationMapper;
import com.elrefen.interactivenotifications.model.dismiss.DismissStrategyFactory;
import com.elrefen.interactivenotifications.presentation.AndroidNotificationPresentationController;
import com.elrefen.interactivenotifications.presentation.CancelerHandler;
import com.elrefen.messenger.R;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The notification services' module: posting notifications through the platform's manager, on
 * the app's channel, each dismissed as its type says.
 */
@Module
public final class NotificationsModule {

  public final Context context;

  /**
   * The application context is kept, so the module never holds on to the activity or service that
   * built it.
   */
  public NotificationsModule(Context context) {
    this.context = context.getApplicationContext();
  }

  @Provides public NotificationManager provideNotificationManager() {
    return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  @Provides @Singleton public CancelerHandler provideCancelerHandler(NotificationManager notificationManager) {
    return new CancelerHandler(notificationManager);
  }

  /**
   * This is unscoped, so each injection gets a new factory, and every one of them shares the
   * singleton canceler.
   */
  @Provides public DismissStrategyFactory provideDismissStrategyFactory(CancelerHandler canceler) {
    return new DismissStrategyFactory(canceler);
  }

  @Provides @Singleton public NotificationMapper provideNotificationMapper() {
    return new AndroidNotificationMapper(context, context.getString(R.string.notifications_channel));
  }

  @Provides @Singleton public NotificationPresentationController provideNotificationPresentationController(
      NotificationManager notificationManager, NotificationMapper mapper) {
    return new AndroidNotificationPresentationController(notificationManager, mapper);
  }
}
