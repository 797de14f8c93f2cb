package unnamed;

import androidx.databinding.ObservableField;

/**
 * What a screen's toolbar shows: its title.
 */
public class ToolbarViewModel {

    private final ObservableField<String> title = new ObservableField<>();

    public ToolbarViewModel(String title) {
        this.title.set(title);
    }

    /**
     * Returns the live field, so set() on it updates a bound toolbar.
     */
    public ObservableField<String> title() {
        return title;
    }
}
