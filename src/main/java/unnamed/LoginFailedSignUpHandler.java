/*
 * Failure callback that rejects the captured Deferred with SignUpError.LOGIN_FAILED, ignoring the
 * original failure so callers always see that one error.
 */
package unnamed;

import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.Fail;
import com.elrefen.messenger.global.novum.domain.model.SignUpError;

public final class LoginFailedSignUpHandler implements Fail.Immediately {
    private final Deferred deferred;

    public LoginFailedSignUpHandler(Deferred deferred) {
        this.deferred = deferred;
    }

    public final void onFail(Object obj) {
        this.deferred.reject(SignUpError.LOGIN_FAILED);
    }
}
