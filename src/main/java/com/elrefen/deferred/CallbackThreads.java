package com.elrefen.deferred;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs each promise callback on the thread its type names: a callback that is none of the types
 * below runs at once, on the thread that settles the promise (or that adds the callback to a
 * settled one).
 */
public final class CallbackThreads {

    /** Android's main thread. */
    public interface UI {
    }

    /** A pool as large as the processor count, for work that computes. */
    public interface Computation {
    }

    /** A growing pool, for work that waits on the network. */
    public interface Network {
    }

    /** One thread, for work on files and databases, in the order it came. */
    public interface Disk {
    }

    /**
     * A UI callback that runs only while its context is alive: an activity that is not finishing,
     * a fragment that is added, a view that is attached. A null context is always alive; one that
     * was collected is not.
     */
    public abstract static class Contextual<V> implements UI {

        private final boolean hasContext;
        private final WeakReference<V> context;

        protected Contextual(V context) {
            // Kept separately because a collected context, null from get(), must count as dead,
            // while a context never given counts as alive.
            this.hasContext = context != null;
            this.context = new WeakReference<>(context);
        }

        public boolean isContextAlive() {
            if (!hasContext) {
                return true;
            }
            Object value = context.get();
            // An activity counts as dead as soon as it is finishing, not only once it is
            // destroyed.
            if (value instanceof Activity) {
                return !((Activity) value).isFinishing() && !((Activity) value).isDestroyed();
            }
            // Both fragment kinds count as alive only while added to an activity.
            if (value instanceof android.support.v4.app.Fragment) {
                return ((android.support.v4.app.Fragment) value).isAdded();
            }
            if (value instanceof android.app.Fragment) {
                return ((android.app.Fragment) value).isAdded();
            }
            if (value instanceof View) {
                return ((View) value).isAttachedToWindow();
            }
            // Any other object is alive until the garbage collector clears it.
            return value != null;
        }
    }

    /**
     * Sized once, when the class loads; for example, 8 processors give 8 threads.
     */
    private static final Executor COMPUTATION = Executors.newFixedThreadPool(
            Runtime.getRuntime().availableProcessors(), threads("computation"));
    private static final Executor NETWORK = Executors.newCachedThreadPool(threads("network"));
    /**
     * A single thread, so disk callbacks run one at a time in the order they were submitted.
     */
    private static final ExecutorService DISK = Executors.newSingleThreadExecutor(threads("disk"));

    private CallbackThreads() {
    }

    static void execute(Object callback, Runnable task) {
        // Contextual is tested before UI because a Contextual is also a UI. Liveness is checked on
        // the main thread just before the task runs, not when it is queued.
        if (callback instanceof Contextual) {
            final Contextual<?> contextual = (Contextual<?>) callback;
            onMain(() -> {
                if (contextual.isContextAlive()) {
                    task.run();
                }
            });
        } else if (callback instanceof UI) {
            onMain(task);
        } else if (callback instanceof Computation) {
            COMPUTATION.execute(task);
        } else if (callback instanceof Network) {
            NETWORK.execute(task);
        } else if (callback instanceof Disk) {
            DISK.execute(task);
        } else {
            // A callback with no marker type runs synchronously on the calling thread.
            task.run();
        }
    }

    private static void onMain(Runnable task) {
        // Already on the main thread: run now instead of posting, so the task completes before
        // this call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    private static ThreadFactory threads(final String name) {
        return task -> {
            Thread thread = new Thread(task, "promise-" + name);
            // Daemon threads, so these pools never keep the JVM alive.
            thread.setDaemon(true);
            return thread;
        };
    }
}
