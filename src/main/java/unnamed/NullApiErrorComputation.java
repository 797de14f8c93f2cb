/*
 * Replaces any ApiError in a failure chain with null.
 */
package unnamed;

import com.elrefen.deferred.Fail;
import com.elrefen.neo.core.requestsender.ApiError;

public final class NullApiErrorComputation implements Fail.Filter.Computation {
  public static final NullApiErrorComputation INSTANCE = new NullApiErrorComputation();

  private NullApiErrorComputation() {
  }

  @Override
  public final Object filter(Object apiError) {
    ApiError it = (ApiError) apiError;
    // Returns null even for a non-null input; the cast above still rejects any value that is not
    // an ApiError.
    return null;
  }
}
