/*
 * Runnable that bundles an ExoPlayer event dispatcher, a media source listener, a load event info
 * and a media load data, and on run passes the last three to the dispatcher's a method.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class LoadEventDispatchRunnable implements Runnable {
    /**
     * All four fields are fixed at construction, so every run repeats the same call with the same
     * arguments.
     */
    private final MediaSourceEventListener.EventDispatcher eventDispatcher;
    private final MediaSourceEventListener listener;
    private final MediaSourceEventListener.LoadEventInfo loadEventInfo;
    private final MediaSourceEventListener.MediaLoadData mediaLoadData;

    public LoadEventDispatchRunnable(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener mediaSourceEventListener, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        this.eventDispatcher = eventDispatcher;
        this.listener = mediaSourceEventListener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    public final void run() {
        this.eventDispatcher.a(this.listener, this.loadEventInfo, this.mediaLoadData);
    }
}
