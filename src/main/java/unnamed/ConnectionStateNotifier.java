/*
 * Registers itself for the system's connectivity broadcasts only while it holds at least one
 * listener, and forwards each broadcast to every listener. Adding the first listener registers the
 * receiver and removing the last one unregisters it; both happen under the object's lock, so they
 * never interleave. Notifying iterates the copy-on-write set without taking the lock.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.elrefen.ioc.ForApplication;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tells its listeners when the phone's connection changes; it hears the system's connectivity
 * broadcasts while it has listeners.
 */
@Singleton
public class ConnectionStateNotifier extends BroadcastReceiver {

  private final Context context;
  private final Set<ConnectionStateListener> listeners = new CopyOnWriteArraySet<>();

  @Inject
  public ConnectionStateNotifier(@ForApplication Context context) {
    this.context = context;
  }

  public synchronized void addListener(ConnectionStateListener listener) {
    // The set is checked before the add, so adding a listener that is already held never registers
    // the receiver a second time.
    if (listeners.isEmpty()) {
      context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    listeners.add(listener);
  }

  public synchronized void removeListener(ConnectionStateListener listener) {
    // Removing a listener that was never added returns false, so the receiver stays registered.
    if (listeners.remove(listener) && listeners.isEmpty()) {
      context.unregisterReceiver(this);
    }
  }

  public void notifyConnectionStateChanged() {
    for (ConnectionStateListener listener : listeners) {
      listener.onConnectionStateChanged();
    }
  }

  @Override public void onReceive(Context context, Intent intent) {
    notifyConnectionStateChanged();
  }
}
