/*
 * Builds the dependency graph once at startup, injects this application's public fields from it,
 * then registers the injected user session with the message manager. On termination the same
 * session is unregistered.
 */
package com.elrefen.messenger;

import android.app.Application;

import unnamed.MessageManager;
import unnamed.DaggerAppComponent;
import unnamed.AppComponent;
import unnamed.AppModule;
import unnamed.UserSession;

public class WearApplication extends Application {
  public MessageManager messageManager;
  public UserSession userSession;
  private AppComponent component;

  @Override public void onCreate() {
    super.onCreate();
    // Must run before registerSession, because messageManager and userSession are only set by the
    // injection in initComponent.
    initComponent();
    registerSession();
  }

  @Override public void onTerminate() {
    super.onTerminate();
    unregisterSession();
  }

  private void unregisterSession() {
    messageManager.unregister(userSession);
  }

  private void registerSession() {
    messageManager.register(userSession);
  }

  public AppComponent getComponent() {
    return this.component;
  }

  private void initComponent() {
    if (component == null) {
      this.component = DaggerAppComponent.builder()
          .appModule(new AppModule(this))
          .build();
    }
    this.component.inject(this);
  }
}
