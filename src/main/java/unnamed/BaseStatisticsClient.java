package unnamed;

/**
 * A statistics client records the events of one feature through the engine.
 */
public abstract class BaseStatisticsClient {

    private final StatisticsEngine statisticsEngine;

    public BaseStatisticsClient(StatisticsEngine statisticsEngine) {
        this.statisticsEngine = statisticsEngine;
    }

    public abstract String getFeature();

    /**
     * The provider is asked for its data once, when the event is recorded.
     */
    public void trackEvent(StatisticsEvent event, StatisticsDataProvider dataProvider) {
        // The feature is read again and the provider is asked for its data on every event.
        statisticsEngine.record(getFeature(), event, dataProvider.getJsonData());
    }
}
