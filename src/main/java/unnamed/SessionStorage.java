package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the saved session records, oldest first, in memory.
 */
public class SessionStorage {

  private final List<JSONObject> records = new ArrayList<JSONObject>();

  /**
   * Synchronized with getRecords, so a copy never sees a half-finished add.
   */
  public synchronized void add(JSONObject record) {
    records.add(record);
  }

  public synchronized List<JSONObject> getRecords() {
    // Returns a copy, so callers can iterate over it while others add.
    return new ArrayList<JSONObject>(records);
  }
}
