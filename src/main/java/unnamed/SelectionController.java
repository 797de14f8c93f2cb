package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Keeps which push-to-talk filters are selected and tells its listeners each one selected.
 */
public class SelectionController {

    public interface Listener {

        void onItemSelected(AudioFilter filter);
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final Set<AudioFilter> selected = new LinkedHashSet<>();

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
        selected.clear();
        selected.addAll(items);
        for (AudioFilter item : items) {
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onItemSelected(item);
            }
        }
    }

    public void deselect(AudioFilter item) {
        selected.remove(item);
    }
}
