package com.elrefen.messenger.telcoprofile.presenter;

import unnamed.Provider2;
import unnamed.TelcoProfileVMFactory;

/**
 * Enum singleton provider. Each get() creates a fresh TelcoProfileVMFactory instance.
 */
public enum TelcoProfileVMFactory_Factory implements Provider2<TelcoProfileVMFactory> {
    INSTANCE;

    @Override
    public TelcoProfileVMFactory get() {
        return new TelcoProfileVMFactory();
    }

    public static Provider2<TelcoProfileVMFactory> create() {
        return INSTANCE;
    }
}
