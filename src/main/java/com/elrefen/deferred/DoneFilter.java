/*
 * Turns a resolved value of type D into a D_OUT for the promise that then returns.
 */
package com.elrefen.deferred;

public interface DoneFilter<D, D_OUT> {

    D_OUT filter(D result);
}
