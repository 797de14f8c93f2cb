/*
 * On a login failure, rejects the held Deferred with LoginError.UNKNOWN, whatever the specific
 * ElrefenLoginError was.
 */
package unnamed;

import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.Fail;
import com.elrefen.messenger.global.login.domain.ElrefenLoginError;
import com.elrefen.messenger.global.novum.domain.model.LoginError;

public final class LoginFailureHandler implements Fail.Immediately {
  /**
   * Deferred to reject; set once by the constructor.
   */
  private final Deferred deferred;

  @Override
  public final void onFail(Object elrefenLoginError) {
    // The cast still fails on a value that is not a ElrefenLoginError.
    ElrefenLoginError it = (ElrefenLoginError) elrefenLoginError;
    // Every login error becomes UNKNOWN; the original value is not passed on.
    this.deferred.reject(LoginError.UNKNOWN);
  }

  public LoginFailureHandler(Deferred deferred) {
    this.deferred = deferred;
  }
}
