package com.elrefen.messenger.notifications.interactivenotifications.stat;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import unnamed.StatisticsEvent;

/**
 * A statistics event that a notification carries in its intents, recorded when the user acts on
 * the notification (or dismisses it): its "table::event" key and its values.
 */
public class DataToTrack implements StatisticsEvent, Serializable {

  public final String table;
  public final String event;
  /**
   * Declared as HashMap, a Serializable type, so the event can travel in an intent.
   */
  public final HashMap<String, String> values;

  public DataToTrack(String table, String event, Map<String, String> values) {
    this.table = table;
    this.event = event;
    // Copied, so later changes to the caller's map do not alter the event.
    this.values = new HashMap<>(values);
  }

  @Override
  public String toString() {
    return table + "::" + event;
  }
}
