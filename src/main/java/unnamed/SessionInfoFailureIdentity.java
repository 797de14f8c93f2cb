/*
 * Failure filter that returns the failure unchanged after casting it to
 * GetSessionInfoFailedException; a failure of any other type throws ClassCastException.
 */
package unnamed;

import com.elrefen.deferred.Fail;
import com.elrefen.messenger.login.network.GetSessionInfoFailedException;

public final class SessionInfoFailureIdentity implements Fail.Filter.Immediately {
    public static final SessionInfoFailureIdentity INSTANCE = new SessionInfoFailureIdentity();

    private SessionInfoFailureIdentity() {
    }

    public final Object filter(Object obj) {
        return (GetSessionInfoFailedException) obj;
    }
}
