package unnamed;

import com.elrefen.statistics.clients.constants.VoIpClientConstants;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

/**
 * Records each outgoing call in the VoIP stats: who was called and under which tracker id.
 */
public class CallEventReporter {

    private final StatisticsEngine statisticsEngine;

    @Inject
    public CallEventReporter(StatisticsEngine statisticsEngine) {
        this.statisticsEngine = statisticsEngine;
    }

    public void reportOutgoingCall(String reportingId, int trackerId, String reportingDetails) {
        try {
            statisticsEngine.record("voip", VoIpClientConstants.Events.VOIP_EVENT_CALL, new JSONObject()
                    .put("type", "outgoing")
                    .put("id", reportingId)
                    .put("tracker_id", trackerId)
                    .put("details", reportingDetails));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
