package com.elrefen.deferred;

/**
 * The side of a {@link Promise} that settles it. Only the first resolve or reject counts.
 */
public interface Deferred<D, F, P> extends Promise<D, F, P> {

    /**
     * Once settled, further resolve or reject calls are ignored but still return this.
     */
    Deferred<D, F, P> resolve(D resolved);

    Deferred<D, F, P> reject(F rejected);

    Deferred<D, F, P> notify(P progress);

    Promise<D, F, P> promise();
}
