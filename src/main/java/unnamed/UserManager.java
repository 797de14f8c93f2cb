package unnamed;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Knows which user is signed in on this device.
 */
@Singleton
public class UserManager {

    private String currentUserId;

    @Inject
    public UserManager() {
    }

    /** Set when a user signs in. */
    public void setCurrentUserId(String userId) {
        this.currentUserId = userId;
    }

    public boolean isCurrentUser(String userId) {
        return userId != null && userId.equals(currentUserId);
    }
}
