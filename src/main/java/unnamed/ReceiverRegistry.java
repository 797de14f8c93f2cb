/*
 * Wraps LocalBroadcastManager for the injected application context, so broadcasts sent here reach
 * only receivers registered through it inside the app's own process. Unregistering needs the same
 * receiver object that was registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * Registers receivers for the app's local broadcasts, and sends them.
 */
public class ReceiverRegistry {

  private final Context context;

  @Inject
  public ReceiverRegistry(@ForApplication Context context) {
    this.context = context;
  }

  public void register(BroadcastReceiver receiver, IntentFilter filter) {
    LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
  }

  public void unregisterReceiver(BroadcastReceiver receiver) {
    LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
  }

  public void send(Intent intent) {
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }
}
