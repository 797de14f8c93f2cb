/*
 * Failure filter that replaces any failure value with a new MessageCounterException, so code
 * further down the chain sees one message counter error type.
 */
package unnamed;

import com.elrefen.deferred.Fail;
import com.elrefen.messenger.message.domain.MessageCounterException;

public final class ConfigErrorToMessageCounterFilter implements Fail.Filter.Immediately {
    public static final ConfigErrorToMessageCounterFilter INSTANCE = new ConfigErrorToMessageCounterFilter();

    private ConfigErrorToMessageCounterFilter() {
    }

    public final Object filter(Object obj) {
        return new MessageCounterException();
    }
}
