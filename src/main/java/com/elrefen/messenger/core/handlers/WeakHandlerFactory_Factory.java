/*
 * Enum-singleton Provider: each get() call constructs a new WeakHandlerFactory, and create()
 * returns the shared INSTANCE.
 */
package com.elrefen.messenger.core.handlers;

import javax.inject.Provider;
import unnamed.WeakHandlerFactory;

public enum WeakHandlerFactory_Factory implements Provider<WeakHandlerFactory> {
    INSTANCE;

    @Override
    public WeakHandlerFactory get() {
        return new WeakHandlerFactory();
    }

    public static Provider<WeakHandlerFactory> create() {
        return INSTANCE;
    }
}
