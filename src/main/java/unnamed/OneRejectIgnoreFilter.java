/*
 * Failure filter that replaces any rejection value with null; one stateless instance is shared by
 * all callers.
 */
package unnamed;

import com.elrefen.deferred.Fail;

public final class OneRejectIgnoreFilter implements Fail.Filter.Immediately {
    public static final OneRejectIgnoreFilter INSTANCE = new OneRejectIgnoreFilter();

    private OneRejectIgnoreFilter() {
    }

    public final Object filter(Object obj) {
        return null;
    }
}
