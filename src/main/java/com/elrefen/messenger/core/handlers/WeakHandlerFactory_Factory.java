package com.elrefen.messenger.core.handlers;

import unnamed.InstanceProvider;
import unnamed.WeakHandlerFactory;

/**
 * Enum singleton provider. Each get() returns a new WeakHandlerFactory.
 */
public enum WeakHandlerFactory_Factory implements InstanceProvider<WeakHandlerFactory> {
    INSTANCE;

    @Override
    public WeakHandlerFactory get() {
        return new WeakHandlerFactory();
    }

    public static InstanceProvider<WeakHandlerFactory> create() {
        return INSTANCE;
    }
}
