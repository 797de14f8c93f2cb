package unnamed;

/**
 * How a search view is set up: submitting is not needed, as each change of the query searches.
 */
public class SearchViewOptions {

    public boolean isSubmitButtonEnabled() {
        // Always false, because queries are searched as they change.
        return false;
    }
}
