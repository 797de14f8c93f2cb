package com.elrefen.storage;

/**
 * A preference key: the string a value is stored under.
 */
public final class Constant {

    public final String key;

    public Constant(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
