/*
 * Reads the device's signed-in user from the app's private "session" preferences on every call.
 * Nothing is cached, so a later write of "user_id" shows on the next getCurrentUser.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrefen.commons.base.Optional;
import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * The user of the session saved on this device (the "session" preferences' "user_id"), if any.
 */
public class CurrentUserProvider {

  public static final String PREFERENCES = "session";
  public static final String USER_ID = "user_id";

  private final SharedPreferences preferences;

  @Inject
  public CurrentUserProvider(@ForApplication Context context) {
    this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
  }

  public Optional<User> getCurrentUser() {
    String userId = preferences.getString(USER_ID, null);
    // Only a missing key gives absent; any stored string is wrapped in a User as it stands.
    return userId == null ? Optional.<User>absent() : Optional.of(new User(userId));
  }
}
