/*
 * Supplies a new Datagram on every get() call, and create() returns the single enum constant as
 * the provider.
 */
package com.elrefen.messenger.voip.core.quality.connection.factories;

import unnamed.Datagram;
import javax.inject.Provider;

public enum DatagramFactory_Factory implements Provider<Datagram> {
    INSTANCE;

    @Override
    public Datagram get() {
        return new Datagram();
    }

    public static Provider<Datagram> create() {
        return INSTANCE;
    }

}
