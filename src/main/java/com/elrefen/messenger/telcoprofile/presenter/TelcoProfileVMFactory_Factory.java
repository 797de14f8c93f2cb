/*
 * One shared INSTANCE serves as the Provider, and each get() call returns a separate, newly built
 * TelcoProfileVMFactory.
 */
package com.elrefen.messenger.telcoprofile.presenter;

import javax.inject.Provider;
import unnamed.TelcoProfileVMFactory;

public enum TelcoProfileVMFactory_Factory implements Provider<TelcoProfileVMFactory> {
    INSTANCE;

    @Override
    public TelcoProfileVMFactory get() {
        return new TelcoProfileVMFactory();
    }

    public static Provider<TelcoProfileVMFactory> create() {
        return INSTANCE;
    }
}
