/*
 * Turns a progress value into a whole new promise for then to chain onto.
 */
package com.elrefen.deferred;

public interface ProgressPipe<P, D_OUT, F_OUT, P_OUT> {

    Promise<D_OUT, F_OUT, P_OUT> pipe(P progress);
}
