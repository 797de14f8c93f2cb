package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's buses, one per domain, made when first asked for.
 */
public final class BusProvider {

    private static final Map<String, MessageBus> BUSES = new HashMap<>();

    private BusProvider() {
    }

    /**
     * Synchronized so that two threads asking for one domain share one bus. Buses are never
     * removed.
     */
    public static synchronized MessageBus getBus(String domain) {
        MessageBus bus = BUSES.get(domain);
        if (bus == null) {
            bus = new MessageBus(domain);
            BUSES.put(domain, bus);
        }
        return bus;
    }
}
