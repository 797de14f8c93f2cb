/*
 * Singleton enum provider whose get builds a new EndpointFormatter each call; create returns the
 * single INSTANCE.
 */
package com.elrefen.messenger.settings.alpha;

import unnamed.EndpointFormatter;
import javax.inject.Provider;

public enum EndpointFormatter_Factory implements Provider<EndpointFormatter> {
    INSTANCE;

    @Override
    public EndpointFormatter get() {
        return new EndpointFormatter();
    }

    public static Provider<EndpointFormatter> create() {
        return INSTANCE;
    }
}
