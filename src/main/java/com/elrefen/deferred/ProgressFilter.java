/*
 * Turns a progress value of type P into the P_OUT of the chained promise.
 */
package com.elrefen.deferred;

public interface ProgressFilter<P, P_OUT> {

    P_OUT filter(P progress);
}
