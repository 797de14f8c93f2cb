package unnamed;

import com.elrefen.commons.log.Logger;
import com.elrefen.statistics.clients.constants.AlbumConstants;

import javax.inject.Inject;

/**
 * Logs the album screen's statistics events: a view of an album, and the start of each browse
 * (a page of moments asked for), under the album's tracking id.
 */
public class AlbumTracker {

    private static final String TAG = "AlbumTracker";

    private final Logger logger = LoggerFactory.getLogger();

    @Inject
    public AlbumTracker() {
    }

    public void trackView(String trackingId) {
        logger.d(TAG, AlbumConstants.Events.EVENT_ALBUM_NAVIGATION + " " + trackingId);
    }

    public void startTracking(String trackingId) {
        logger.d(TAG, AlbumConstants.Events.EVENT_ALBUM_BROWSING + " " + trackingId);
    }
}
