package unnamed;

import com.elrefen.commons.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Posts the engine's pending events to the analytics endpoint as one JSON array. Runs on the
 * caller's thread, so it is called from a background service.
 */
public class StatisticsSender {

    private final StatisticsEngine statisticsEngine;
    private final String endpoint;
    private final Logger logger = LoggerFactory.getLogger();

    public StatisticsSender(StatisticsEngine statisticsEngine, String endpoint) {
        this.statisticsEngine = statisticsEngine;
        this.endpoint = endpoint;
    }

    /**
     * Nothing is posted when no event is pending. Events of a failed post stay pending for the next.
     */
    public void send() {
        // Events recorded while the post runs stay pending for the next send.
        List<JSONObject> events = statisticsEngine.takePending();
        if (events.isEmpty()) {
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream body = connection.getOutputStream();
            // The JSON text is sent as UTF-8 bytes, matching the declared application/json body.
            body.write(new JSONArray(events).toString().getBytes("UTF-8"));
            body.close();
            int code = connection.getResponseCode();
            connection.disconnect();
            // Any non-2xx answer, such as 404 or 500, is handled like a network failure, so the
            // events are put back.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
        } catch (IOException e) {
            logger.e(StatisticsSender.class.getSimpleName(), "statistics - post failed: " + e);
            // Restored ahead of events recorded during the post, keeping the oldest first.
            statisticsEngine.restore(events);
        }
    }
}
