package com.elrefen.messenger.voip.core.quality.connection.factories;

import unnamed.Datagram;
import unnamed.Provider2;

/**
 * Singleton provider whose get() creates a new Datagram on each call.
 */
public enum DatagramFactory_Factory implements Provider2<Datagram> {
    INSTANCE;

    @Override
    public Datagram get() {
        return new Datagram();
    }

    public static Provider2<Datagram> create() {
        return INSTANCE;
    }

}
