package unnamed;

import org.json.JSONObject;

/**
 * Gives the data an event is recorded with.
 */
public interface StatisticsDataProvider {
    JSONObject getJsonData();
}
