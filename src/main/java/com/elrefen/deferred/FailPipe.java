/*
 * Turns a rejection into a whole new promise, which then chains onto.
 */
package com.elrefen.deferred;

public interface FailPipe<F, D_OUT, F_OUT, P_OUT> {

    Promise<D_OUT, F_OUT, P_OUT> pipe(F result);
}
