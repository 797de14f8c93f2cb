package com.elrefen.messenger.settings.alpha;

import unnamed.EndpointFormatter;
import unnamed.Factory;

/**
 * Singleton provider; every get builds a fresh EndpointFormatter instance.
 */
public enum EndpointFormatter_Factory implements Factory<EndpointFormatter> {
    INSTANCE;

    @Override
    public EndpointFormatter get() {
        return new EndpointFormatter();
    }

    public static Factory<EndpointFormatter> create() {
        return INSTANCE;
    }
}
