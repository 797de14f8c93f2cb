/*
 * When a broadcast arrives, this receiver runs the injected MvnoNotificationDismissAction after
 * the base receiver's handling.
 */
package com.elrefen.messenger.notifications.push.notifications;

import android.content.Context;
import android.content.Intent;

import unnamed.ActivityComponent;
import unnamed.MvnoNotificationDismissAction;
import unnamed.ComponentBuilder;
import unnamed.BaseCallReceiver;

public class MvnoNotificationDismissedReceiver extends BaseCallReceiver {

  public MvnoNotificationDismissAction dismissAction;

  @Override
  public void onReceive(Context context, Intent intent) {
    // The base handling runs before the dismiss action.
    super.onReceive(context, intent);
    dismissAction.dismiss();
  }

  @Override
  protected ActivityComponent<
      MvnoNotificationDismissedReceiver> createComponent(
      ComponentBuilder componentBuilder) {
    // The component is built with no extra module.
    return componentBuilder.plus();
  }

  public interface MvnoNotificationDismissedReceiverInjector
      extends ActivityComponent<MvnoNotificationDismissedReceiver> {
  }
}
