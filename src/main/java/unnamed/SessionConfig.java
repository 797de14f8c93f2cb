package unnamed;

/**
 * What the session store saves: finished screens, ended sessions.
 */
public class SessionConfig {

  /**
   * Package-visible because SessionStore reads these directly.
   */
  final boolean saveScreens;
  final boolean saveSessions;

  public SessionConfig(boolean saveScreens, boolean saveSessions) {
    this.saveScreens = saveScreens;
    this.saveSessions = saveSessions;
  }
}
