/*
 * Failure callback that rejects the captured Deferred with VerifyPhoneNumberError.GENERIC_ERROR,
 * discarding the original failure so callers see one error code.
 */
package unnamed;

import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.Fail;
import com.elrefen.messenger.verifyphone.domain.VerifyPhoneNumberError;

public final class VerifyPhoneFailureHandler implements Fail.Computation {
    private final Deferred deferred;

    public VerifyPhoneFailureHandler(Deferred deferred) {
        this.deferred = deferred;
    }

    public final void onFail(Object obj) {
        this.deferred.reject(VerifyPhoneNumberError.GENERIC_ERROR);
    }
}
