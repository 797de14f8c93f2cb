package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * The account on this device: authenticated while a user is logged in; the marker is the
 * registration the sign-up leaves in the session preferences, kept after a logout.
 */
public class AccountManager {

  public static final String MARKER = "account_marker";

  private final SessionManager sessionManager;
  private final SharedPreferences preferences;

  @Inject
  public AccountManager(@ForApplication Context context, SessionManager sessionManager) {
    this.sessionManager = sessionManager;
    // Shares the current user's preferences file, which is where the sign-up leaves the marker.
    this.preferences = context.getSharedPreferences(CurrentUserProvider.PREFERENCES, Context.MODE_PRIVATE);
  }

  public boolean isAuthenticated() {
    return sessionManager.isLoggedIn();
  }

  /** An account registered on this device needs its login back before the app places calls. */
  public boolean requiresAuthentication() {
    // True only where an account was registered on this device but no user is logged in now.
    return hasMarker() && !isAuthenticated();
  }

  /** Whether this account may call through the chat's service: only while logged in. */
  public boolean isAllowed(ChatService chatService) {
    // The chat service is not consulted; only the login state decides.
    return isAuthenticated();
  }

  public boolean hasMarker() {
    // Only whether the key exists counts, whatever value is stored under it.
    return preferences.contains(MARKER);
  }
}
