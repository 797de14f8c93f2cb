/*
 * Extracts the first element of a Pair as a Uri and ignores the second.
 */
package unnamed;

import android.net.Uri;

import com.annimon.stream.function.Function;
import com.elrefen.android.utils.Pair;

public final class PairToUriFunction implements Function {
  public static final PairToUriFunction INSTANCE = new PairToUriFunction();

  @Override
  public final Object apply(Object pair) {
    Pair it = (Pair) pair;
    // A null pair throws NullPointerException, a first that is not a Uri throws
    // ClassCastException, and a null first comes back as null.
    return (Uri) it.first;
  }

  private PairToUriFunction() {
  }
}
