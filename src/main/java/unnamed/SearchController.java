/*
 * Wires a search menu item and its SearchView to a SearchViewListener: attach stores the four
 * parts, and start installs the listeners that forward query changes, closing and collapsing.
 * start reads every stored field, so attach must come first.
 */
package unnamed;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;

/**
 * Joins a menu's search item and its search view to a {@link SearchViewListener}.
 */
public class SearchController {

    private MenuItem menuItem;
    private SearchView searchView;
    private SearchViewOptions options;
    private SearchViewListener listener;

    public SearchController attach(MenuItem menuItem, SearchView searchView, SearchViewOptions options,
            SearchViewListener listener) {
        this.menuItem = menuItem;
        this.searchView = searchView;
        this.options = options;
        this.listener = listener;
        return this;
    }

    public void start() {
        // The submit button follows the options; a submit itself is not acted on below.
        searchView.setSubmitButtonEnabled(options.isSubmitButtonEnabled());
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String query) {
                // Returning false leaves a submit to the SearchView's default handling.
                return false;
            }

            @Override public boolean onQueryTextChange(String query) {
                listener.onQueryTextChange(query);
                // True marks each change as handled once the listener has it.
                return true;
            }
        });
        searchView.setOnCloseListener(() -> {
            listener.onSearchClosed();
            // False lets the SearchView go on with its own close behavior after the listener is
            // told.
            return false;
        });
        MenuItemCompat.setOnActionExpandListener(menuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override public boolean onMenuItemActionExpand(MenuItem item) {
                // True lets the item expand; collapsing also returns true so the item can
                // collapse, after the listener is told.
                return true;
            }

            @Override public boolean onMenuItemActionCollapse(MenuItem item) {
                listener.onSearchCollapsed();
                return true;
            }
        });
    }
}
