/*
 * Enum-singleton Provider: each get() call constructs a new OnScrollListenerFactory, and create()
 * always returns the same INSTANCE.
 */
package com.elrefen.messenger.conversations.history.view;

import javax.inject.Provider;
import unnamed.OnScrollListenerFactory;

public enum OnScrollListenerFactory_Factory implements Provider<OnScrollListenerFactory> {
    INSTANCE;

    @Override
    public OnScrollListenerFactory get() {
        return new OnScrollListenerFactory();
    }

    public static Provider<OnScrollListenerFactory> create() {
        return INSTANCE;
    }
}
