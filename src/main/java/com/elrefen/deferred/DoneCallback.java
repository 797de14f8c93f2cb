/*
 * Callback that a promise's done method takes; onDone receives the resolved value.
 */
package com.elrefen.deferred;

public interface DoneCallback<D> {

    void onDone(D result);
}
