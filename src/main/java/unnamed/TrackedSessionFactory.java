/*
 * Builds a new TrackedSession from the session store and the time provider on each call.
 */
package unnamed;

import android.content.Context;

import com.elrefen.logging.session.TrackedSession;
import com.elrefen.messenger.util.TimeProvider;

/**
 * Creates the session the tracker records into.
 */
public final class TrackedSessionFactory {

  /**
   * Private, so only the static create is used.
   */
  private TrackedSessionFactory() {
  }

  public static TrackedSession create(SessionStore sessionStore, Context context,
      TimeProvider timeProvider, BuildVersion buildVersion) {
    return new TrackedSession(sessionStore, timeProvider);
  }
}
