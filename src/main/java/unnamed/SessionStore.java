package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes finished screens and ended sessions to the storage as they are at the time of saving,
 * as the config allows. Screens that are not tracked are never written.
 */
public class SessionStore {

  private final SessionStorage sessionStorage;
  private final SessionConfig config;

  public SessionStore(SessionStorage sessionStorage, SessionConfig config) {
    this.sessionStorage = sessionStorage;
    this.config = config;
  }

  public void save(ScreenEntry entry) {
    // Untracked screens are dropped even when saving screens is on.
    if (config.saveScreens && entry.isScreen()) {
      try {
        // Values are read at save time, so an entry saved while open stores an end of -1.
        sessionStorage.add(new JSONObject()
            .put("type", "screen")
            .put("name", entry.name)
            .put("session", entry.sessionStartTime)
            .put("id", entry.getScreenId())
            .put("start", entry.getStartTime())
            .put("end", entry.getEndTime())
            .put("direction", entry.direction));
      } catch (JSONException e) {
        // The keys are literals and no value is a double, so put has nothing here to reject.
        throw new IllegalStateException(e);
      }
    }
  }

  public void save(Session session) {
    if (config.saveSessions) {
      try {
        sessionStorage.add(new JSONObject()
            .put("type", "session")
            .put("session", session.sessionStartTime)
            .put("start", session.startTime)
            .put("end", session.endTime));
      } catch (JSONException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
