/*
 * Sends a push-received statistic to the statistics engine under the "Push" category, carrying the
 * receipt time the caller passes in.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

/**
 * Records each push message received as a "push::received" statistics event with its time.
 */
public class PushTracker {

  /**
   * The event's name is its toString value.
   */
  private static final StatisticsEvent RECEIVED = new StatisticsEvent() {
    @Override
    public String toString() {
      return "push::received";
    }
  };

  private final StatisticsEngine statisticsEngine;

  @Inject
  public PushTracker(StatisticsEngine statisticsEngine) {
    this.statisticsEngine = statisticsEngine;
  }

  public void trackPushNotification(long receivedAt) {
    try {
      statisticsEngine.record("Push", RECEIVED, new JSONObject().put("received_at", receivedAt));
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }
}
