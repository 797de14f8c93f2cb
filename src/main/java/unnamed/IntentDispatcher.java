package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task later on the main thread, off the caller's stack.
 */
public class IntentDispatcher {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void dispatch(Runnable task) {
        // Posts even when called from the main thread, so the task never runs inline.
        handler.post(task);
    }
}
