package com.elrefen.messenger.web;

import javax.inject.Provider;
import unnamed.UserAgentDecoratorFactory;

/**
 * Single-instance provider that still creates a new decorator factory on every get call.
 */
public enum UserAgentDecoratorFactory_Factory implements Provider<UserAgentDecoratorFactory> {
    INSTANCE;

    @Override
    public UserAgentDecoratorFactory get() {
        return new UserAgentDecoratorFactory();
    }

    public static Provider<UserAgentDecoratorFactory> create() {
        return INSTANCE;
    }
}
