/*
 * Hears which state a promise settled in, with the resolved or rejected value.
 */
package com.elrefen.deferred;

public interface AlwaysCallback<D, F> {

    void onEvent(Promise.State state, D resolved, F rejected);
}
