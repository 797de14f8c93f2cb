package unnamed;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Knows which user is signed in on this device: the user of the saved session.
 */
@Singleton
public class UserManager {

    private final CurrentUserProvider currentUserProvider;

    @Inject
    public UserManager(CurrentUserProvider currentUserProvider) {
        this.currentUserProvider = currentUserProvider;
    }

    public boolean isCurrentUser(String userId) {
        // False for a null id or with no current user; ids must match exactly, case included.
        return userId != null && currentUserProvider.getCurrentUser().isPresent()
                && userId.equals(currentUserProvider.getCurrentUser().get().getUserId());
    }
}
