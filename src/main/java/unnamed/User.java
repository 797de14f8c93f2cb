package unnamed;

/**
 * The user logged in on this device.
 */
public class User {

  private final String userId;

  public User(String userId) {
    // Compared with equals by UserManager, so case and whitespace matter.
    this.userId = userId;
  }

  public String getUserId() {
    return userId;
  }
}
