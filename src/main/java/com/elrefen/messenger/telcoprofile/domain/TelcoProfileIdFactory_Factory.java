/*
 * Enum singleton Provider: create() returns the shared INSTANCE, and get() constructs a new
 * TelcoProfileIdFactory on every call.
 */
package com.elrefen.messenger.telcoprofile.domain;

import javax.inject.Provider;
import unnamed.TelcoProfileIdFactory;

public enum TelcoProfileIdFactory_Factory implements Provider<TelcoProfileIdFactory> {
    INSTANCE;

    @Override
    public TelcoProfileIdFactory get() {
        return new TelcoProfileIdFactory();
    }

    public static Provider<TelcoProfileIdFactory> create() {
        return INSTANCE;
    }
}
