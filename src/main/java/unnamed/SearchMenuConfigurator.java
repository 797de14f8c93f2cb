package unnamed;

import android.support.v7.widget.SearchView;
import android.view.MenuItem;

import javax.inject.Inject;

/**
 * Joins a menu's search item and its search view to a {@link SearchQueryListener} through a
 * {@link SearchController}: each change of the query searches, and collapsing or closing the view
 * ends the search.
 */
public class SearchMenuConfigurator {

    /**
     * There is one controller per configurator, so configuring again replaces what it was attached
     * to.
     */
    private final SearchController controller = new SearchController();

    @Inject
    public SearchMenuConfigurator() {
    }

    public SearchMenuConfigurator configure(MenuItem menuItem, SearchView searchView, SearchViewOptions options,
            final SearchQueryListener listener) {
        controller.attach(menuItem, searchView, options, new SearchViewListener() {
            @Override public void onQueryTextChange(String query) {
                listener.onSearchTextChanged(query);
            }

            // Collapsing and closing both map to onSearchClosed. onNoResults is never called from
            // here.
            @Override public void onSearchCollapsed() {
                listener.onSearchClosed();
            }

            @Override public void onSearchClosed() {
                listener.onSearchClosed();
            }
        });
        return this;
    }

    public void apply() {
        // Must follow configure, because the view's listeners are set only here.
        controller.start();
    }
}
