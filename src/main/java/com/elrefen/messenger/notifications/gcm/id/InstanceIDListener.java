/*
 * Injected in onCreate, this listener re-registers for push through PushRegistrar each time the
 * instance ID token is refreshed.
 */
package com.elrefen.messenger.notifications.gcm.id;

import unnamed.BaseInstanceIDListener;
import unnamed.ActivityComponent;
import unnamed.ComponentBuilder;
import unnamed.PushRegistrar;

public class InstanceIDListener extends BaseInstanceIDListener {

  public PushRegistrar pushRegistrar;

  @Override public void onCreate() {
    super.onCreate();
    inject();
  }

  @Override public void onTokenRefresh() {
    // register(true) only builds the operation; execute starts it.
    pushRegistrar.register(true).execute();
  }

  private void inject() {
    ComponentBuilder.from(this).plus(new InstanceIDModule(this)).inject(this);
  }

  public interface InstanceIDListenerInjector extends ActivityComponent<InstanceIDListener> {
  }
}
