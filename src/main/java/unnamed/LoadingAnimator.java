/*
 * Reposts itself on the main looper every 400 ms and writes the next of three frames to the
 * attached sink each time, until stop removes the pending post. attach must be called before
 * start, or start does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Cycles ".", "..", "..." on a bubble's timestamp line while a message is on its way.
 */
public class LoadingAnimator {

    static final long FRAME_MILLIS = 400;
    private static final String[] FRAMES = {".", "..", "..."};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::nextFrame;
    private TimestampSink sink;
    private int index;
    private boolean running;

    public void attach(TimestampSink sink) {
        this.sink = sink;
    }

    public void start() {
        if (running || sink == null) {
            return;
        }
        running = true;
        index = 0;
        nextFrame();
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(frame);
    }

    private void nextFrame() {
        sink.setTimestampText(FRAMES[index]);
        // Wraps around, so after index 2 ("...") it goes back to 0.
        index = (index + 1) % FRAMES.length;
        handler.postDelayed(frame, FRAME_MILLIS);
    }
}
