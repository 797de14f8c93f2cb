package unnamed;

/**
 * Told of a search view's query changes, and when it is collapsed or closed.
 */
public interface SearchViewListener {

    void onQueryTextChange(String query);

    /**
     * Fires when the menu item collapses; onSearchClosed comes from the search view itself.
     */
    void onSearchCollapsed();

    void onSearchClosed();
}
