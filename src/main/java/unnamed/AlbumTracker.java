package unnamed;

import com.elrefen.statistics.clients.constants.AlbumConstants;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

/**
 * Records the album screen's statistics events: a view of an album, and the start of each browse
 * (a page of moments asked for), under the album's tracking id.
 */
public class AlbumTracker {

    private final StatisticsEngine statisticsEngine;

    @Inject
    public AlbumTracker(StatisticsEngine statisticsEngine) {
        this.statisticsEngine = statisticsEngine;
    }

    public void trackView(String trackingId) {
        record(AlbumConstants.Events.EVENT_ALBUM_NAVIGATION, trackingId);
    }

    /**
     * Records one event per browse start, so one album can record many browsing events.
     */
    public void startTracking(String trackingId) {
        record(AlbumConstants.Events.EVENT_ALBUM_BROWSING, trackingId);
    }

    /**
     * Both events send only the tracking id. put throws only for a null name or a non-finite
     * number, and neither can happen here, so a JSONException is rethrown unchecked.
     */
    private void record(AlbumConstants.Events event, String trackingId) {
        try {
            statisticsEngine.record("Albums", event, new JSONObject().put("tracking_id", trackingId));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
