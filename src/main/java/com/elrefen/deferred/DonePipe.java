/*
 * Turns a resolved value into a whole new promise, which then chains onto.
 */
package com.elrefen.deferred;

public interface DonePipe<D, D_OUT, F_OUT, P_OUT> {

    Promise<D_OUT, F_OUT, P_OUT> pipe(D result);
}
