/*
 * Listens for connectivity broadcasts between start and stop, and on each one, plus once right at
 * start, grades the active network and hands the grade to the listener. start and stop are
 * synchronized and keyed on the receiver field, so a repeated start does not register twice and
 * stop without start does nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.voip.quality.QualityLevel;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * While started, grades the connection a call would go over and tells its listener on each
 * change: none, a 2G mobile network (bad), another mobile network (acceptable) or any other
 * network (good).
 */
@Singleton
public class QualityMonitor {

  private final Context context;
  private final ConnectivityManager connectivityManager;
  /**
   * While null, report skips grading and the change is dropped.
   */
  private Listener listener;
  private BroadcastReceiver receiver;

  @Inject
  public QualityMonitor(@ForApplication Context context) {
    this.context = context;
    this.connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public synchronized void start() {
    if (receiver == null) {
      receiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
          report();
        }
      };
      context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
      // Reports the current state at once instead of waiting for the next connectivity change.
      report();
    }
  }

  public synchronized void stop() {
    if (receiver != null) {
      context.unregisterReceiver(receiver);
      // Cleared so a later start registers a fresh receiver.
      receiver = null;
    }
  }

  private void report() {
    if (listener != null) {
      listener.onQualityChanged(grade(connectivityManager.getActiveNetworkInfo()));
    }
  }

  private static QualityLevel grade(NetworkInfo network) {
    if (network == null || !network.isConnected()) {
      return QualityLevel.NO_CONNECTION;
    }
    // Any connected network type other than mobile counts as good without looking at its subtype.
    if (network.getType() != ConnectivityManager.TYPE_MOBILE) {
      return QualityLevel.GOOD;
    }
    switch (network.getSubtype()) {
      // Example: an EDGE connection is graded bad, while LTE falls to the default and is graded
      // acceptable.
      case TelephonyManager.NETWORK_TYPE_GPRS:
      case TelephonyManager.NETWORK_TYPE_EDGE:
      case TelephonyManager.NETWORK_TYPE_CDMA:
      case TelephonyManager.NETWORK_TYPE_1xRTT:
      case TelephonyManager.NETWORK_TYPE_IDEN:
        return QualityLevel.BAD;
      default:
        return QualityLevel.ACCEPTABLE;
    }
  }

  public interface Listener {

    void onQualityChanged(QualityLevel quality);
  }
}
