/*
 * Failure filter that drops the incoming failure value and returns a new
 * ConfigNotAvailableException, giving later handlers a single error type.
 */
package unnamed;

import com.elrefen.deferred.Fail;
import com.elrefen.messenger.config.exception.ConfigNotAvailableException;

public final class ThrowableConfigErrorFilter implements Fail.Filter.Immediately {
    public static final ThrowableConfigErrorFilter INSTANCE = new ThrowableConfigErrorFilter();

    private ThrowableConfigErrorFilter() {
    }

    public final Object filter(Object obj) {
        return new ConfigNotAvailableException();
    }
}
