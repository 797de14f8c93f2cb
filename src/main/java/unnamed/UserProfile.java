package unnamed;

/**
 * A messenger user's profile, as the open-profile action knows it: the user's id.
 */
public class UserProfile {

    private final String userId;

    public UserProfile(String userId) {
        // Stored as given; nothing checks it for null or empty.
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
