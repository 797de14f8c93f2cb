package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A mutable list of conversation previews.
 */
public class PreviewList {

    private final List<ConversationPreview> items;

    public PreviewList(List<ConversationPreview> items) {
        // Copies the given list, so removals here leave the caller's list untouched.
        this.items = new ArrayList<>(items);
    }

    public List<ConversationPreview> getItems() {
        // Returns the live list; changes through it change this list.
        return items;
    }

    /** Drops the previews the filter does not accept. */
    public void applyFilter(PreviewFilter filter) {
        for (Iterator<ConversationPreview> it = items.iterator(); it.hasNext(); ) {
            if (!filter.accept(it.next())) {
                // Removing through the iterator avoids a concurrent-modification failure mid-loop.
                it.remove();
            }
        }
    }
}
