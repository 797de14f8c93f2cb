package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Play services' InstanceIDListenerService (play-services-iid, not served): Google's
 * push host starts it with an INSTANCE_ID intent when the app's push token changes, which calls
 * {@link #onTokenRefresh}.
 */
public abstract class InstanceIDListenerService extends Service {

    /** The intent the push host starts the listener service with. */
    public static final String ACTION_INSTANCE_ID = "com.google.android.gms.iid.InstanceID";

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_INSTANCE_ID.equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
