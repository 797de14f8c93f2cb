/*
 * Keeps a list of listeners and, for each filter passed to setSelectedItems, tells every
 * registered listener in turn.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Tells its listeners each push-to-talk filter selected; a deselected one is told to no one.
 */
public class SelectionController {

    public interface Listener {

        void onItemSelected(AudioFilter filter);
    }

    private final List<Listener> listeners = new ArrayList<>();

    @Inject
    public SelectionController() {
    }

    public void register(Listener listener) {
        listeners.add(listener);
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public void setSelectedItems(List<AudioFilter> items) {
        for (AudioFilter item : items) {
            // A copy of the list is walked, so a listener may register or unregister during the
            // call without breaking the loop; such changes take effect from the next item.
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onItemSelected(item);
            }
        }
    }

    public void deselect(AudioFilter item) {
    }
}
