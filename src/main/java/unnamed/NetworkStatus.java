/*
 * Reads the active network from ConnectivityManager on each call. It reports whether the device is
 * connected, and classifies the connection as none, Wi-Fi, 2G or other mobile.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.elrefen.commons.network.NetworkType;
import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * Whether the phone is online, and on what kind of network.
 */
public class NetworkStatus {

  private final ConnectivityManager connectivityManager;

  @Inject
  public NetworkStatus(@ForApplication Context context) {
    connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  public boolean isConnected() {
    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }

  public NetworkType getNetworkType() {
    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
    // getActiveNetworkInfo returns null when no network is active; that case and a network that is
    // not yet connected both count as TYPE_NONE.
    if (info == null || !info.isConnected()) {
      return NetworkType.TYPE_NONE;
    }
    // Every non-mobile type, for example Ethernet as well as Wi-Fi, is reported as TYPE_WIFI.
    if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
      return NetworkType.TYPE_WIFI;
    }
    // The five listed subtypes count as 2G; every other subtype, including an unknown one, falls
    // to TYPE_MOBILE.
    switch (info.getSubtype()) {
      case TelephonyManager.NETWORK_TYPE_GPRS:
      case TelephonyManager.NETWORK_TYPE_EDGE:
      case TelephonyManager.NETWORK_TYPE_CDMA:
      case TelephonyManager.NETWORK_TYPE_1xRTT:
      case TelephonyManager.NETWORK_TYPE_IDEN:
        return NetworkType.TYPE_MOBILE_2G;
      default:
        return NetworkType.TYPE_MOBILE;
    }
  }
}
