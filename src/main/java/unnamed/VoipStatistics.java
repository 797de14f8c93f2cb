package unnamed;

/**
 * Records the VoIP client's statistics events.
 */
public interface VoipStatistics {

  void recordEvent(StatisticsEvent event);

  void recordEvent(StatisticsEvent event, String callId);

  void recordEvent(StatisticsEvent event, long value);
}
