package com.elrefen.messenger.conversations.history.view;

import unnamed.InstanceProvider;
import unnamed.OnScrollListenerFactory;

/**
 * Enum singleton provider. The shared INSTANCE creates a new OnScrollListenerFactory on every
 * get() call.
 */
public enum OnScrollListenerFactory_Factory implements InstanceProvider<OnScrollListenerFactory> {
    INSTANCE;

    @Override
    public OnScrollListenerFactory get() {
        return new OnScrollListenerFactory();
    }

    public static InstanceProvider<OnScrollListenerFactory> create() {
        return INSTANCE;
    }
}
