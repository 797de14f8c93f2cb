/*
 * Records one audio-playout event under the "voip" category, with the sender and the tracker id as
 * JSON properties.
 */
package unnamed;

import com.elrefen.statistics.clients.constants.VoIpClientConstants;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

/**
 * Records in the VoIP stats that a call's audio came through.
 */
public class AudioEstablishedReporter {

    private final StatisticsEngine statisticsEngine;

    @Inject
    public AudioEstablishedReporter(StatisticsEngine statisticsEngine) {
        this.statisticsEngine = statisticsEngine;
    }

    /**
     * The JSON keys are fixed literals, so the checked JSONException is not expected here and is
     * rethrown unchecked.
     */
    public void report(String sender, int trackerId) {
        try {
            statisticsEngine.record("voip", VoIpClientConstants.Events.AUDIO_PLAYOUT, new JSONObject()
                    .put("sender", sender)
                    .put("tracker_id", trackerId));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
