/*
 * Wraps the stored default outgoing-call handler in a promise that is already resolved.
 */
package unnamed;

import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;

import javax.inject.Inject;

/**
 * Hands the stored outgoing-call choice to whoever waits for it.
 */
public class CallPreferenceReader {

  private final DefaultHandlerStore store;

  @Inject
  public CallPreferenceReader(DefaultHandlerStore store) {
    this.store = store;
  }

  public Promise<Integer, Throwable, Void> read() {
    // The promise is resolved before it is returned. A done callback attached later still gets the
    // stored value, and no background work is started.
    final Deferred<Integer, Throwable, Void> deferred = new DeferredFactory().create();
    deferred.resolve(store.getDefaultHandler());
    return deferred.promise();
  }
}
