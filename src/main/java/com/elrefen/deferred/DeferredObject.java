/*
 * Holds a promise's state and the callbacks waiting on it. While pending, done, fail, always,
 * progress and then add listeners under the object's lock; settle, reached from resolve or reject,
 * changes the state once, takes out the listeners for that state and runs them after leaving the
 * lock. A callback added once settled runs at once if it listens to the state reached. Each
 * callback runs through CallbackThreads, so its type picks its thread. The then variants return a
 * new DeferredObject that this one settles through filters or pipes.
 */
package com.elrefen.deferred;

import java.util.ArrayList;
import java.util.List;

/**
 * The {@link Deferred} that {@link DeferredFactory} hands out.
 */
class DeferredObject<D, F, P> implements Deferred<D, F, P> {

    /**
     * Adapts each callback type to one call taking the value as Object; each lambda casts it back.
     */
    private interface Action {
        void run(Object value);
    }

    /** A callback waiting for the state it listens to; a null state listens to both. */
    private static final class Listener {
        final Object callback;
        final State on;
        /**
         * Progress listeners are run only by notify, never by settle.
         */
        final boolean progress;
        final Action action;

        Listener(Object callback, State on, boolean progress, Action action) {
            this.callback = callback;
            this.on = on;
            this.progress = progress;
            this.action = action;
        }
    }

    private final List<Listener> listeners = new ArrayList<>();
    private State state = State.PENDING;
    private D resolved;
    private F rejected;

    @Override
    public synchronized State state() {
        return state;
    }

    @Override
    public boolean isPending() {
        return state() == State.PENDING;
    }

    @Override
    public boolean isResolved() {
        return state() == State.RESOLVED;
    }

    @Override
    public boolean isRejected() {
        return state() == State.REJECTED;
    }

    @Override
    public Deferred<D, F, P> resolve(D value) {
        settle(State.RESOLVED, value, null);
        return this;
    }

    @Override
    public Deferred<D, F, P> reject(F value) {
        settle(State.REJECTED, null, value);
        return this;
    }

    @Override
    public Deferred<D, F, P> notify(P progress) {
        // Listeners are copied under the lock and run outside it, so a callback that runs at once
        // and adds a listener does not change the list mid-loop.
        List<Listener> heard = new ArrayList<>();
        synchronized (this) {
            if (state != State.PENDING) {
                return this;
            }
            for (Listener listener : listeners) {
                if (listener.progress) {
                    heard.add(listener);
                }
            }
        }
        for (Listener listener : heard) {
            run(listener, progress);
        }
        return this;
    }

    @Override
    public Promise<D, F, P> promise() {
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Promise<D, F, P> done(final DoneCallback<? super D> callback) {
        listen(callback, State.RESOLVED, value -> callback.onDone((D) value));
        // A Done.UIContextual also gets a REJECTED listener, so its onFail hears failures through
        // the same callback.
        if (callback instanceof Done.UIContextual) {
            listen(callback, State.REJECTED, value -> ((Done.UIContextual<?, ?>) callback).onFail(value));
        }
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Promise<D, F, P> fail(final FailCallback<? super F> callback) {
        return listen(callback, State.REJECTED, value -> callback.onFail((F) value));
    }

    @Override
    public Promise<D, F, P> always(final AlwaysCallback<? super D, ? super F> callback) {
        // Listens to both states; the action reads state(), resolved and rejected itself, which
        // settle has set before it runs any listener.
        return listen(callback, null, value -> callback.onEvent(state(), resolved, rejected));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Promise<D, F, P> progress(final ProgressCallback<? super P> callback) {
        synchronized (this) {
            // Added even after settling, when notify no longer fires, so a late progress callback
            // is never called.
            listeners.add(new Listener(callback, null, true, value -> callback.onProgress((P) value)));
        }
        return this;
    }

    @Override
    public Promise<D, F, P> then(DoneCallback<? super D> doneCallback, FailCallback<? super F> failCallback) {
        done(doneCallback);
        return fail(failCallback);
    }

    @Override
    public <D_OUT, F_OUT> Promise<D_OUT, F_OUT, P> then(DoneFilter<? super D, ? extends D_OUT> doneFilter,
            FailFilter<? super F, ? extends F_OUT> failFilter) {
        return then(doneFilter, failFilter, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <D_OUT, F_OUT, P_OUT> Promise<D_OUT, F_OUT, P_OUT> then(final DoneFilter<? super D, ? extends D_OUT> doneFilter,
            final FailFilter<? super F, ? extends F_OUT> failFilter, final ProgressFilter<? super P, ? extends P_OUT> progressFilter) {
        final DeferredObject<D_OUT, F_OUT, P_OUT> next = new DeferredObject<>();
        // A null filter passes the value on through an unchecked cast; being a null callback,
        // CallbackThreads runs it at once on the settling thread.
        listen(doneFilter, State.RESOLVED, value ->
                next.resolve(doneFilter == null ? (D_OUT) value : doneFilter.filter((D) value)));
        listen(failFilter, State.REJECTED, value ->
                next.reject(failFilter == null ? (F_OUT) value : failFilter.filter((F) value)));
        synchronized (this) {
            listeners.add(new Listener(progressFilter, null, true, value ->
                    next.notify(progressFilter == null ? (P_OUT) value : progressFilter.filter((P) value))));
        }
        return next;
    }

    @Override
    public <D_OUT, F_OUT, P_OUT> Promise<D_OUT, F_OUT, P_OUT> then(DonePipe<? super D, D_OUT, F_OUT, P_OUT> donePipe) {
        return then(donePipe, null, null);
    }

    /**
     * The promise a pipe returns settles the next one; a pipe that returns null resolves it with
     * null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <D_OUT, F_OUT, P_OUT> Promise<D_OUT, F_OUT, P_OUT> then(final DonePipe<? super D, D_OUT, F_OUT, P_OUT> donePipe,
            final FailPipe<? super F, D_OUT, F_OUT, P_OUT> failPipe, final ProgressPipe<? super P, D_OUT, F_OUT, P_OUT> progressPipe) {
        final DeferredObject<D_OUT, F_OUT, P_OUT> next = new DeferredObject<>();
        // With a pipe, next follows the returned promise instead of taking the value; a done pipe
        // that returns a rejected promise rejects next.
        listen(donePipe, State.RESOLVED, value -> {
            if (donePipe == null) {
                next.resolve((D_OUT) value);
            } else {
                next.follow(donePipe.pipe((D) value));
            }
        });
        listen(failPipe, State.REJECTED, value -> {
            if (failPipe == null) {
                next.reject((F_OUT) value);
            } else {
                next.follow(failPipe.pipe((F) value));
            }
        });
        synchronized (this) {
            listeners.add(new Listener(progressPipe, null, true, value -> {
                if (progressPipe == null) {
                    next.notify((P_OUT) value);
                } else {
                    // Following here lets the piped promise settle next while this one is still
                    // pending.
                    next.follow(progressPipe.pipe((P) value));
                }
            }));
        }
        return next;
    }

    private void follow(Promise<D, F, P> promise) {
        if (promise == null) {
            resolve(null);
            return;
        }
        // The plain method reference this::notify is none of the CallbackThreads types, so it runs
        // at once.
        promise.done((Done.Immediately<D>) this::resolve)
                .fail((Fail.Immediately<F>) this::reject)
                .progress(this::notify);
    }

    /**
     * The state check and the add share one lock hold, so a racing settle either finds the new
     * listener or has already set the state read here; no callback is missed. Once settled, a
     * listener for the other state is dropped; on null takes whichever value was reached.
     */
    private Promise<D, F, P> listen(Object callback, State on, Action action) {
        Object value;
        synchronized (this) {
            if (state == State.PENDING) {
                listeners.add(new Listener(callback, on, false, action));
                return this;
            }
            if (on != null && on != state) {
                return this;
            }
            value = state == State.RESOLVED ? resolved : rejected;
        }
        run(new Listener(callback, on, false, action), value);
        return this;
    }

    private void settle(State newState, D newResolved, F newRejected) {
        List<Listener> heard = new ArrayList<>();
        synchronized (this) {
            // resolve(1) then reject(e) leaves state RESOLVED with resolved 1, and fail listeners
            // never run.
            if (state != State.PENDING) {
                return;
            }
            state = newState;
            resolved = newResolved;
            rejected = newRejected;
            for (Listener listener : listeners) {
                if (!listener.progress && (listener.on == null || listener.on == newState)) {
                    heard.add(listener);
                }
            }
            // Cleared so run listeners are not run again or kept alive; progress listeners go too.
            listeners.clear();
        }
        Object value = newState == State.RESOLVED ? newResolved : newRejected;
        for (Listener listener : heard) {
            run(listener, value);
        }
    }

    private static void run(final Listener listener, final Object value) {
        // The callback only picks the thread; the action carries the value.
        CallbackThreads.execute(listener.callback, () -> listener.action.run(value));
    }
}
