package com.elrefen.commons.util.persistence;

import com.elrefen.storage.Constant;

/**
 * Stores objects under preference keys.
 */
public interface KeyValueStorage {

    /**
     * A later put under the same key replaces the earlier value.
     */
    void putObject(Constant key, Object value);

    /** Returns null when nothing is stored under the key. */
    <T> T getObject(Constant key, Class<T> type);

    void remove(Constant key);
}
