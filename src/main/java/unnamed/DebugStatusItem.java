package unnamed;

import com.squareup.otto.Subscribe;

/**
 * A row of text that follows the status posted on a bus (a {@link Status}), redrawing its list.
 */
public class DebugStatusItem extends DebugTextItem {

    private final DebugItemAdapter adapter;

    public DebugStatusItem(String text, MessageBus bus, DebugItemAdapter adapter) {
        super(text);
        this.adapter = adapter;
        // Registered from the constructor; the bus holds this item from then on.
        bus.register(this);
    }

    @Subscribe
    public void onStatus(Status status) {
        setText(status.text);
        // The text is only read when a view is built, so the list must redraw to show it.
        adapter.notifyDataSetChanged();
    }

    /** A new status to show. */
    public static class Status {
        final String text;

        public Status(String text) {
            this.text = text;
        }
    }
}
