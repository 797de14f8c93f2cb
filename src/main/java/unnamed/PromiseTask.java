package unnamed;

import com.elrefen.deferred.Promise;

/**
 * Work that gives a promise, started only when {@link #execute} is called.
 */
public interface PromiseTask<D, F, P> {

    /**
     * Results and failures arrive through the returned promise.
     */
    Promise<D, F, P> execute();
}
