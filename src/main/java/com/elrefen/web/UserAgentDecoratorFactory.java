/*
 * Keeps a suffix and an app name, and each create call gets a new decorator over the given base
 * user agent.
 */
package com.elrefen.web;

public class UserAgentDecoratorFactory {
    public final String suffix;
    public final String appName;

    public UserAgentDecoratorFactory(String suffix, String appName) {
        this.suffix = suffix;
        this.appName = appName;
    }

    public UserAgentDecorator create(String defaultUserAgent) {
        return new UserAgentDecorator(defaultUserAgent, suffix, appName);
    }

}
