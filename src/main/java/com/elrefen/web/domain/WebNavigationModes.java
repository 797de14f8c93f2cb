/*
 * Wraps a patterns object and builds the default navigation mode.
 */
package com.elrefen.web.domain;

public class WebNavigationModes {
    public WebNavigationModesPatterns patterns;

    public WebNavigationModes(WebNavigationModesPatterns patterns) {
        this.patterns = patterns;
    }

    public WebNavigationMode createDefaultMode() {
        // Each call builds a new instance: the string "stay", every boolean false, null and zero
        // fields, and 4094 as the last argument.
        return new WebNavigationMode(
                "stay",
                false,
                false,
                false,
                false,
                false,
                null, 0L, 0L, null,
                false,
                false,
                4094
        );
    }

    public WebNavigationModesPatterns copyPatterns() {
        // A null patterns field throws NullPointerException here.
        return patterns.clone();
    }
}
