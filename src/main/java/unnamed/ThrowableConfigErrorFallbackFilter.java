/*
 * Failure filter that replaces any failure value with a new ConfigNotAvailableException, so
 * callers see one config error type regardless of cause.
 */
package unnamed;

import com.elrefen.deferred.Fail;
import com.elrefen.messenger.config.exception.ConfigNotAvailableException;

public final class ThrowableConfigErrorFallbackFilter implements Fail.Filter.Immediately {
    public static final ThrowableConfigErrorFallbackFilter INSTANCE = new ThrowableConfigErrorFallbackFilter();

    private ThrowableConfigErrorFallbackFilter() {
    }

    public final Object filter(Object obj) {
        return new ConfigNotAvailableException();
    }
}
