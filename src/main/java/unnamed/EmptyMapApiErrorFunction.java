/*
 * Replaces an ApiError with an empty map, so the stages after it get no entries instead of the
 * error.
 */
package unnamed;

import com.annimon.stream.function.Function;
import com.elrefen.neo.core.requestsender.ApiError;

import java.util.Collections;

public final class EmptyMapApiErrorFunction implements Function {
  public static final EmptyMapApiErrorFunction INSTANCE = new EmptyMapApiErrorFunction();

  @Override
  public final Object apply(Object apiError) {
    ApiError it = (ApiError) apiError;
    // Collections.emptyMap is immutable, so a put on the result throws
    // UnsupportedOperationException.
    return Collections.emptyMap();
  }

  private EmptyMapApiErrorFunction() {
  }
}
