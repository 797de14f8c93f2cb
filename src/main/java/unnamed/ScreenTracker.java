package unnamed;

import android.app.Activity;

import com.elrefen.logging.session.ElrefenSessionTracker;

import javax.inject.Inject;

/**
 * Records the screen the user is on in the tracked session.
 */
public class ScreenTracker {

    private final ElrefenSessionTracker sessionTracker;

    @Inject
    public ScreenTracker(ElrefenSessionTracker sessionTracker) {
        this.sessionTracker = sessionTracker;
    }

    public void track(Activity activity) {
        // Passes the activity straight through. The session tracker reads the activity's screen
        // annotations.
        sessionTracker.trackActivity(activity);
    }
}
