/*
 * Runnable that sets the static DebouncingOnClickListener.enabled flag back to true; it holds no
 * state, so the one shared instance can be reused.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;

public final class ClickDebounceReset implements Runnable {
    public static final ClickDebounceReset INSTANCE = new ClickDebounceReset();

    private ClickDebounceReset() {
    }

    public final void run() {
        DebouncingOnClickListener.enabled = true;
    }
}
