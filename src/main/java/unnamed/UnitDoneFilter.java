/*
 * Maps a Unit completion value to null in a deferred done chain.
 */
package unnamed;

import com.elrefen.deferred.Done;

import kotlin.Unit;

public final class UnitDoneFilter implements Done.Filter.Immediately {
  public static final UnitDoneFilter INSTANCE = new UnitDoneFilter();

  private UnitDoneFilter() {
  }

  @Override
  public final Object filter(Object unit) {
    // Only the cast checks the input; its value is not used after it.
    Unit it = (Unit) unit;
    return null;
  }
}
