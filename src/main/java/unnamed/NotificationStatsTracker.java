package unnamed;

import com.elrefen.messenger.notifications.interactivenotifications.stat.DataToTrack;

import org.json.JSONObject;

import javax.inject.Inject;

/**
 * Records what the user did with a notification as a statistics event of the "Notifications"
 * feature.
 */
public class NotificationStatsTracker {

  private final StatisticsEngine statisticsEngine;

  @Inject
  public NotificationStatsTracker(StatisticsEngine statisticsEngine) {
    this.statisticsEngine = statisticsEngine;
  }

  public void track(DataToTrack dataToTrack) {
    // The DataToTrack is the event itself, and its values map becomes the event's JSON data.
    statisticsEngine.record("Notifications", dataToTrack, new JSONObject(dataToTrack.values));
  }
}
