/*
 * Progress filter that maps every progress value to Kotlin's Unit.INSTANCE, keeping the progress
 * signal but dropping its value.
 */
package unnamed;

import com.elrefen.deferred.Progress;

import kotlin.Unit;

public final class MasterProgressUnitFilter implements Progress.Filter.Computation {
    public static final MasterProgressUnitFilter INSTANCE = new MasterProgressUnitFilter();

    private MasterProgressUnitFilter() {
    }

    public final Object filter(Object obj) {
        return Unit.INSTANCE;
    }
}
