package unnamed;

/**
 * Told of a search's query changes, of its closing, and when it finds nothing.
 */
public interface SearchQueryListener {

    void onSearchTextChanged(String query);

    void onSearchClosed();

    /**
     * SearchMenuConfigurator never calls this; another caller reports empty results.
     */
    void onNoResults();
}
