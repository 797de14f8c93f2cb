/*
 * Failure filter that discards whatever failure value it receives and returns null in its place;
 * one stateless instance is shared.
 */
package unnamed;

import com.elrefen.deferred.Fail;

public final class ApiErrorIgnoreFilter implements Fail.Filter.Computation {
    public static final ApiErrorIgnoreFilter INSTANCE = new ApiErrorIgnoreFilter();

    private ApiErrorIgnoreFilter() {
    }

    public final Object filter(Object obj) {
        return null;
    }
}
