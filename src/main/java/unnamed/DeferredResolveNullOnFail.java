/*
 * Failure callback that rejects the captured Deferred with a null value, discarding the failure it
 * was given.
 */
package unnamed;

import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.Fail;

public final class DeferredResolveNullOnFail implements Fail.Immediately {
    private final Deferred deferred;

    public DeferredResolveNullOnFail(Deferred deferred) {
        this.deferred = deferred;
    }

    public final void onFail(Object obj) {
        this.deferred.reject(null);
    }
}
