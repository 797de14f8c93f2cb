package unnamed;

/**
 * The push-to-talk part of the app's config: whether the voice filters are offered.
 */
public class PushToTalkConfig {

    /**
     * Defaults to false; this class has no setter.
     */
    private boolean filtersEnabled;

    public boolean isFiltersEnabled() {
        return filtersEnabled;
    }
}
