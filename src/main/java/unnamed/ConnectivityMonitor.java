package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Singleton;

/**
 * The listeners that follow the device's connectivity for a call (the VoIP service while it runs).
 */
@Singleton
public class ConnectivityMonitor {

    /** A party that follows the connectivity. */
    public interface Listener {
    }

    /**
     * Being a set, adding the same listener twice keeps one entry, and any thread may add or
     * remove.
     */
    private final Set<Listener> listeners = new CopyOnWriteArraySet<>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
