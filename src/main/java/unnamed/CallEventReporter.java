package unnamed;

import com.elrefen.statistics.clients.constants.VoIpClientConstants;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

/**
 * Records each outgoing call in the VoIP stats (who was called, under which tracker id) and the
 * caller's events.
 */
public class CallEventReporter implements CallStatsTracker {

    private final StatisticsEngine statisticsEngine;

    @Inject
    public CallEventReporter(StatisticsEngine statisticsEngine) {
        this.statisticsEngine = statisticsEngine;
    }

    /** The caller's start adds no record: the VoIP service records the call once, as it places it. */
    @Override public void trackCall(boolean incoming, int trackerId, String reportingId, String reportingDetails) {
    }

    /**
     * org.json drops a key whose value is null, so a null id or details leaves that field out of
     * the record.
     */
    public void reportOutgoingCall(String reportingId, int trackerId, String reportingDetails) {
        try {
            statisticsEngine.record("voip", VoIpClientConstants.Events.VOIP_EVENT_CALL, new JSONObject()
                    .put("type", "outgoing")
                    .put("id", reportingId)
                    .put("tracker_id", trackerId)
                    .put("details", reportingDetails));
        } catch (JSONException e) {
            // With fixed keys and string and int values put cannot fail here, so this is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Override public void trackEvent(StatisticsEvent event) {
        // Plain events carry no payload.
        statisticsEngine.record("voip", event, null);
    }
}
