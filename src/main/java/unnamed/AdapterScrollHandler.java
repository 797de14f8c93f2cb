package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Tells the adapter when its list starts being scrolled and when it comes to rest.
 */
public class AdapterScrollHandler extends RecyclerView.OnScrollListener {

    private final ConversationsAdapter adapter;

    public AdapterScrollHandler(ConversationsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only dragging starts a scroll, and SETTLING is ignored, so a fling counts as scrolling
        // until the list reaches IDLE.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            adapter.onScrollStart();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            adapter.onScrollEnd();
        }
    }
}
