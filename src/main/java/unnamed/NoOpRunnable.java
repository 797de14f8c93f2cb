/*
 * Shared Runnable whose run does nothing when invoked.
 */
package unnamed;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    private NoOpRunnable() {
    }

    public final void run() {
    }
}
