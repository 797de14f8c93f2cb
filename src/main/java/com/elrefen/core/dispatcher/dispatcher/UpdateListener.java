package com.elrefen.core.dispatcher.dispatcher;

/**
 * Told of each update a dispatcher fans out.
 */
public interface UpdateListener<T> {
    void onUpdate(T update);
}
