/*
 * Turns a rejection of type F into the F_OUT of the promise that then returns.
 */
package com.elrefen.deferred;

public interface FailFilter<F, F_OUT> {

    F_OUT filter(F result);
}
