/*
 * Callback that a promise's progress method takes; it gets each progress value.
 */
package com.elrefen.deferred;

public interface ProgressCallback<P> {

    void onProgress(P progress);
}
