/*
 * Adapts a Deferred, fixed at construction in a final field, to the ProgressNotifier interface.
 */
package unnamed;

import com.elrefen.commons.promise.ProgressNotifier;
import com.elrefen.deferred.Deferred;

public final class DeferredProgressNotifier implements ProgressNotifier {
  private final Deferred deferred;

  public DeferredProgressNotifier(Deferred deferred) {
    this.deferred = deferred;
  }
}
