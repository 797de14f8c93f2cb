/*
 * Builds a user agent string. Each append call adds a token to the base value, in call order.
 * build then adds the suffix after a space, unless the suffix is empty.
 */
package com.elrefen.web;

import unnamed.StringBuilders;

public class UserAgentDecorator {
    public final String appName;
    public final String suffix;
    public String userAgent;

    public UserAgentDecorator(String userAgent, String suffix, String appName) {
        this.appName = appName;
        this.userAgent = userAgent;
        this.suffix = suffix;
    }

    public UserAgentDecorator appendProduct(String product) {
        // Example: appName "App" with product "2.0" appends " App/2.0". Calling this twice appends
        // the token twice.
        userAgent += " " + appName + "/" + product;
        return this;
    }

    public UserAgentDecorator appendNovumTheme(String cssBundleVersion) {
        userAgent += " NovumUITheme/" + cssBundleVersion;
        return this;
    }

    public String build() {
        String sufix = "";
        // An empty suffix adds nothing, which leaves no trailing space.
        if (!"".equals(suffix)) {
            sufix = StringBuilders.startWith(" ").append(suffix).toString();
        }
        return userAgent + sufix;
    }
}
