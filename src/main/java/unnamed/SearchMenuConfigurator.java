package unnamed;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;

import javax.inject.Inject;

/**
 * Joins a menu's search item and its search view to a {@link SearchQueryListener}: each change
 * of the query searches, and collapsing or closing the view ends the search.
 */
public class SearchMenuConfigurator {

    private MenuItem menuItem;
    private SearchView searchView;
    private SearchViewOptions options;
    private SearchQueryListener listener;

    @Inject
    public SearchMenuConfigurator() {
    }

    public SearchMenuConfigurator configure(MenuItem menuItem, SearchView searchView, SearchViewOptions options,
            SearchQueryListener listener) {
        this.menuItem = menuItem;
        this.searchView = searchView;
        this.options = options;
        this.listener = listener;
        return this;
    }

    public void apply() {
        searchView.setSubmitButtonEnabled(options.isSubmitButtonEnabled());
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override public boolean onQueryTextChange(String query) {
                listener.onSearchTextChanged(query);
                return true;
            }
        });
        searchView.setOnCloseListener(() -> {
            listener.onSearchClosed();
            return false;
        });
        MenuItemCompat.setOnActionExpandListener(menuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override public boolean onMenuItemActionCollapse(MenuItem item) {
                listener.onSearchClosed();
                return true;
            }
        });
    }
}
