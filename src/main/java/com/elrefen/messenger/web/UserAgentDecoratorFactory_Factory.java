package com.elrefen.messenger.web;

import unnamed.InstanceProvider;
import unnamed.UserAgentDecoratorFactory;

/**
 * Single-instance provider that still creates a new decorator factory on every get call.
 */
public enum UserAgentDecoratorFactory_Factory implements InstanceProvider<UserAgentDecoratorFactory> {
    INSTANCE;

    @Override
    public UserAgentDecoratorFactory get() {
        return new UserAgentDecoratorFactory();
    }

    public static InstanceProvider<UserAgentDecoratorFactory> create() {
        return INSTANCE;
    }
}
