package com.elrefen.messenger;

import android.app.Application;

import com.elrefen.messenger.core.ioc.MessengerModule;

import unnamed.ComponentBuilder;

/**
 * The phone app's Application, named in its manifest: it owns the app-wide graph that screens,
 * services and receivers take their components from.
 */
public class MessengerApplication extends Application {

    public ComponentBuilder componentBuilder;

    @Override
    public void onCreate() {
        super.onCreate();
        // componentBuilder is null until onCreate runs. The module gets this Application as its
        // context.
        componentBuilder = new ComponentBuilder(new MessengerModule(this));
    }
}
