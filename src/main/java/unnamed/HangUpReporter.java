/*
 * Sends one "hang_up" record per call to the statistics engine under "voip", as a JSON object with
 * the sender, tracker id and end reason.
 */
package unnamed;

import com.elrefen.messenger.voip.constants.CallEndReason;
import com.elrefen.statistics.clients.constants.VoIpClientConstants;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

/**
 * Records each call's hang-up in the VoIP stats, with the reason it ended.
 */
public class HangUpReporter {

    private final StatisticsEngine statisticsEngine;

    @Inject
    public HangUpReporter(StatisticsEngine statisticsEngine) {
        this.statisticsEngine = statisticsEngine;
    }

    public void report(String sender, int trackerId, CallEndReason endReason) {
        try {
            // The end reason goes through String.valueOf, so a null reason is sent as "null".
            statisticsEngine.record("voip", VoIpClientConstants.Events.VOIP_EVENT_CALL, new JSONObject()
                    .put("type", "hang_up")
                    .put("sender", sender)
                    .put("tracker_id", trackerId)
                    .put("end_reason", String.valueOf(endReason)));
        } catch (JSONException e) {
            // Rethrown unchecked, so callers don't have to handle JSONException.
            throw new IllegalStateException(e);
        }
    }
}
