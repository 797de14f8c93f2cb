/*
 * Runnable that stores an ExoPlayer event dispatcher, a media source listener and a media period
 * id, and on run passes the listener and the id to the dispatcher's a method.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class MediaPeriodEventRunnable implements Runnable {
    private final MediaSourceEventListener.EventDispatcher eventDispatcher;
    private final MediaSourceEventListener listener;
    private final MediaSource.MediaPeriodId mediaPeriodId;

    public MediaPeriodEventRunnable(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener mediaSourceEventListener, MediaSource.MediaPeriodId mediaPeriodId) {
        this.eventDispatcher = eventDispatcher;
        this.listener = mediaSourceEventListener;
        this.mediaPeriodId = mediaPeriodId;
    }

    /**
     * The fields are final, so repeated runs make the same call with the same arguments.
     */
    public final void run() {
        this.eventDispatcher.a(this.listener, this.mediaPeriodId);
    }
}
