package com.elrefen.web.domain;

/**
 * A cookie the web screens set: its name, domain and value.
 */
public final class Cookie {

    public final String name;
    public final String domain;
    public final String value;

    /**
     * Values are stored as given, with nothing checked.
     */
    public Cookie(String name, String domain, String value) {
        this.name = name;
        this.domain = domain;
        this.value = value;
    }
}
