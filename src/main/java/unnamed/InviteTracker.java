/*
 * Records one event per invite with the statistics engine under the "mgm" category. The payload is
 * a JSON object holding the source's value and the invitee id.
 */
package unnamed;

import com.elrefen.messenger.mgm.domain.InviteSource;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

/**
 * Records each invite sent, with where it was sent from and to whom, as a statistics event.
 */
public class InviteTracker {

    /**
     * The single event's name comes from toString, not from the constant's name.
     */
    enum Events implements StatisticsEvent {
        INVITE_SENT;

        @Override
        public String toString() {
            return "mgm::invite_sent";
        }
    }

    private final StatisticsEngine statisticsEngine;

    @Inject
    public InviteTracker(StatisticsEngine statisticsEngine) {
        this.statisticsEngine = statisticsEngine;
    }

    public void trackInvite(InviteSource source, String inviteeId) {
        try {
            statisticsEngine.record("mgm", Events.INVITE_SENT,
                    new JSONObject().put("source", source.getValue()).put("invitee", inviteeId));
        } catch (JSONException e) {
            // A JSONException from building the payload is rethrown unchecked, so callers never
            // have to handle it.
            throw new IllegalStateException(e);
        }
    }
}
