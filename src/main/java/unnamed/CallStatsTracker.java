package unnamed;

/**
 * Records a call's start and its events in the VoIP stats.
 */
public interface CallStatsTracker {

    /**
     * Called for incoming and outgoing calls alike; incoming tells which.
     */
    void trackCall(boolean incoming, int trackerId, String name, String domain);

    void trackEvent(StatisticsEvent event);
}
