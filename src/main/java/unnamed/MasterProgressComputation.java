/*
 * Maps each MasterProgress update to Kotlin's Unit, keeping the signal that progress happened
 * while dropping its content.
 */
package unnamed;

import com.elrefen.deferred.MasterProgress;
import com.elrefen.deferred.Progress;

import kotlin.Unit;

public final class MasterProgressComputation implements Progress.Filter.Computation {
  public static final MasterProgressComputation INSTANCE = new MasterProgressComputation();

  @Override
  public final Object filter(Object masterProgress) {
    MasterProgress it = (MasterProgress) masterProgress;
    // Unit.INSTANCE is the single Unit value, so every call returns the same object.
    return Unit.INSTANCE;
  }

  private MasterProgressComputation() {
  }
}
