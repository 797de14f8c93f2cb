package unnamed;

import com.elrefen.messenger.audio.RingManager;

/**
 * The ring manager used when no tone generator can be had: it plays nothing.
 */
public class SilentRingManager extends RingManager {

    /**
     * Every ring event is overridden with an empty body, so none of RingManager's own handling
     * runs.
     */
    @Override public synchronized void startRingOverride() {
    }

    @Override public synchronized void endRingOverride() {
    }

    @Override public synchronized void ringIncoming() {
    }

    @Override public synchronized void playIncomingRing() {
    }

    @Override public void ringEnded() {
    }

    @Override public void ringRejected() {
    }

    @Override public void ringBusy() {
    }

    @Override public void ringOutgoing() {
    }

    @Override public void ringConnecting() {
    }

    @Override public void ringCompleted() {
    }

    @Override public synchronized void silence() {
    }

    @Override public synchronized void destroy() {
    }
}
