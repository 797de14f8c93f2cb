package unnamed;

/**
 * A statistics event: its {@code toString()} is the "table::event" key that is recorded.
 */
public interface StatisticsEvent {
}
