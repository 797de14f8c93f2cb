/*
 * Creates Promise arrays of a requested length.
 */
package unnamed;

import com.annimon.stream.function.IntFunction;
import com.elrefen.deferred.Promise;

public final class PromiseArrayFactory implements IntFunction {
  public static final PromiseArrayFactory INSTANCE = new PromiseArrayFactory();

  @Override
  public final Object apply(int size) {
    // Every slot starts null; a size of zero gives an empty array, and a negative size throws
    // NegativeArraySizeException.
    return new Promise[size];
  }

  private PromiseArrayFactory() {
  }
}
