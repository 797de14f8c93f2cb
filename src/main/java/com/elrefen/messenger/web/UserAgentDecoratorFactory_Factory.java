/*
 * Supplies a new UserAgentDecoratorFactory from each get call, using the fixed arguments shown,
 * through one shared enum instance.
 */
package com.elrefen.messenger.web;

import javax.inject.Provider;
import com.elrefen.web.UserAgentDecoratorFactory;

public enum UserAgentDecoratorFactory_Factory implements Provider<UserAgentDecoratorFactory> {
    INSTANCE;

    @Override
    public UserAgentDecoratorFactory get() {
        return new UserAgentDecoratorFactory("", "Messenger");
    }

    public static Provider<UserAgentDecoratorFactory> create() {
        return INSTANCE;
    }
}
