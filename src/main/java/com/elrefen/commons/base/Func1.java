package com.elrefen.commons.base;

/**
 * An action on one value.
 */
public interface Func1<T> {

    /**
     * Returns nothing; the action works only through its side effects.
     */
    void call(T value);
}
