/*
 * Answers from the active network the system reports when asked, not from a cached state, so each
 * isConnected call reflects the moment it runs.
 */
package com.elrefen.messenger.core.services;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * Tells whether the device has a network connection.
 */
public class ConnectionMonitor {

  private final ConnectivityManager connectivityManager;

  @Inject
  public ConnectionMonitor(@ForApplication Context context) {
    // Looked up once, from the application context, and then reused.
    this.connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  public boolean isConnected() {
    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
    // With no active network the info is null, which counts as not connected.
    return info != null && info.isConnected();
  }
}
