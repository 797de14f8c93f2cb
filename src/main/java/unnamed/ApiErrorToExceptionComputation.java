/*
 * Maps a failure value in a deferred chain to a new plain Exception, dropping the ApiError.
 */
package unnamed;

import com.elrefen.deferred.Fail;
import com.elrefen.neo.core.requestsender.ApiError;

public final class ApiErrorToExceptionComputation implements Fail.Filter.Computation {
  public static final ApiErrorToExceptionComputation INSTANCE = new ApiErrorToExceptionComputation();

  @Override
  public final Object filter(Object apiError) {
    // The cast throws ClassCastException for a non-ApiError value; null passes.
    ApiError it = (ApiError) apiError;
    // The Exception has no message or cause from the ApiError.
    return new Exception();
  }

  private ApiErrorToExceptionComputation() {
  }
}
