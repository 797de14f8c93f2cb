/*
 * Checks the active network fresh on each call through ConnectivityManager. It counts as slow only
 * when it is mobile and its subtype is one of five 2G radio types.
 */
package com.elrefen.xmpp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import javax.inject.Inject;

/**
 * Tells whether the active network is a slow (2G) mobile one.
 */
public class XmppNetworkUtils {

    private final Context context;

    @Inject
    public XmppNetworkUtils(Context context) {
        this.context = context;
    }

    public boolean isSlowNetwork() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or any non-mobile type such as Wi-Fi, counts as not slow.
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        // GPRS, EDGE, CDMA, 1xRTT and iDEN answer true. Any other subtype, including 3G, LTE and
        // unknown, reaches default and answers false.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return true;
            default:
                return false;
        }
    }
}
