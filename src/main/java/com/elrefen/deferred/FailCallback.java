/*
 * Callback that a promise's fail method takes; onFail receives the rejection of type F.
 */
package com.elrefen.deferred;

public interface FailCallback<F> {

    void onFail(F result);
}
