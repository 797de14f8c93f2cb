package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds recorded events, oldest first, until the sender takes them. Each event is kept as
 * {"feature", "event" (its "table::event" key), "data"}.
 */
public class StatisticsEngine {

    private List<JSONObject> pending = new ArrayList<JSONObject>();

    public synchronized void record(String feature, StatisticsEvent event, JSONObject data) {
        try {
            pending.add(new JSONObject()
                    .put("feature", feature)
                    .put("event", event.toString())
                    .put("data", data));
        } catch (JSONException e) {
            // The keys are constant strings, so put cannot fail on them.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the events held so far and forgets them.
     */
    public synchronized List<JSONObject> takePending() {
        List<JSONObject> taken = pending;
        // A fresh list is swapped in rather than clearing the old one, so the caller owns the
        // returned list and later records never enter it.
        pending = new ArrayList<JSONObject>();
        return taken;
    }

    /**
     * Puts back events that could not be sent, before those recorded since.
     */
    public synchronized void restore(List<JSONObject> events) {
        // Inserting at 0 keeps the order: take [a, b], record c, restore [a, b] gives [a, b, c].
        pending.addAll(0, events);
    }
}
