package unnamed;

import javax.inject.Inject;

/**
 * Whether a user is logged in on this device: one is while a session user is saved.
 */
public class SessionManager {

  private final CurrentUserProvider currentUserProvider;

  @Inject
  public SessionManager(CurrentUserProvider currentUserProvider) {
    this.currentUserProvider = currentUserProvider;
  }

  public boolean isLoggedIn() {
    // Asks anew on each call; nothing is cached here.
    return currentUserProvider.getCurrentUser().isPresent();
  }
}
