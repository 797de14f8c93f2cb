/*
 * Failure filter that maps any failure value to a newly built ConfigNotAvailableException,
 * discarding the original failure and its details.
 */
package unnamed;

import com.elrefen.deferred.Fail;
import com.elrefen.messenger.config.exception.ConfigNotAvailableException;

public final class ThrowableConfigErrorMapper implements Fail.Filter.Immediately {
    public static final ThrowableConfigErrorMapper INSTANCE = new ThrowableConfigErrorMapper();

    private ThrowableConfigErrorMapper() {
    }

    public final Object filter(Object obj) {
        return new ConfigNotAvailableException();
    }
}
