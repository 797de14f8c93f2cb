package unnamed;

/**
 * The VoIP service's call session: attached to the session starter, it keeps the messenger's
 * session on while the service runs.
 */
public class CallSession {

    private SessionStarter sessionStarter;

    public synchronized void attach(SessionStarter sessionStarter) {
        this.sessionStarter = sessionStarter;
        // The starter is started under the lock, as soon as it is attached.
        sessionStarter.start();
    }

    public synchronized void detach(SessionStarter sessionStarter) {
        // Only the attached starter clears it, so a late detach from an earlier starter keeps the
        // current one.
        if (this.sessionStarter == sessionStarter) {
            this.sessionStarter = null;
        }
    }

    public synchronized void destroy() {
        sessionStarter = null;
    }
}
