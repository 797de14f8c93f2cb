/*
 * Progress filter that replaces every progress value with null, so downstream progress listeners
 * receive no payload.
 */
package unnamed;

import com.elrefen.deferred.Progress;

public final class MasterProgressIgnoreFilter implements Progress.Filter.Immediately {
    public static final MasterProgressIgnoreFilter INSTANCE = new MasterProgressIgnoreFilter();

    private MasterProgressIgnoreFilter() {
    }

    public final Object filter(Object obj) {
        return null;
    }
}
