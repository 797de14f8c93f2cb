/*
 * Creates a new, pending DeferredObject on each call, typed as the caller needs.
 */
package com.elrefen.deferred;

import javax.inject.Inject;

/**
 * Hands out new, pending deferreds.
 */
public class DeferredFactory {

    @Inject
    public DeferredFactory() {
    }

    public <D, F, P> Deferred<D, F, P> create() {
        return new DeferredObject<>();
    }
}
