package com.elrefen.messenger.telcoprofile.domain;

import unnamed.Provider2;
import unnamed.TelcoProfileIdFactory;

/**
 * Enum singleton provider. Each get() returns a new TelcoProfileIdFactory.
 */
public enum TelcoProfileIdFactory_Factory implements Provider2<TelcoProfileIdFactory> {
    INSTANCE;

    @Override
    public TelcoProfileIdFactory get() {
        return new TelcoProfileIdFactory();
    }

    public static Provider2<TelcoProfileIdFactory> create() {
        return INSTANCE;
    }
}
