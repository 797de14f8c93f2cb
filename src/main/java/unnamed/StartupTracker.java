package unnamed;

import com.elrefen.commons.log.Logger;

/**
 * Times the VoIP service's start: from the intent it received to the moment it is ready.
 */
public class StartupTracker {

    private final Logger logger = LoggerFactory.getLogger();
    /**
     * -1 means no start is being timed.
     */
    private long intentReceivedAt = -1;

    public synchronized void onIntentReceived() {
        intentReceivedAt = System.currentTimeMillis();
    }

    public synchronized void onReady() {
        if (intentReceivedAt != -1) {
            logger.logTiming("StartupTracker", "VoIP service start", intentReceivedAt);
            // Resetting means a second onReady logs nothing. A second intent before ready restarts
            // the timing from the later one.
            intentReceivedAt = -1;
        }
    }
}
