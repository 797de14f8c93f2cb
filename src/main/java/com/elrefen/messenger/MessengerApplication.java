package com.elrefen.messenger;

import android.app.Application;

/**
 * The phone app's Application, named in its manifest.
 */
public class MessengerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
