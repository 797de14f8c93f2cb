/*
 * Turns each LoginProgress value in a deferred chain into null, so no progress detail reaches
 * later stages.
 */
package unnamed;

import com.elrefen.deferred.Progress;
import com.elrefen.messenger.global.novum.domain.model.LoginProgress;

public final class LoginProgressFilter implements Progress.Filter.Immediately {
  public static final LoginProgressFilter INSTANCE = new LoginProgressFilter();

  private LoginProgressFilter() {
  }

  @Override
  public final Object filter(Object loginProgress) {
    // Throws ClassCastException for any other type; null passes.
    LoginProgress it = (LoginProgress) loginProgress;
    return null;
  }
}
