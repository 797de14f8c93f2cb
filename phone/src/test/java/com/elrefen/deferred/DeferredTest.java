/*
 * Tests the promise library: deferreds from the factory, the kinds of done, fail and always
 * callbacks, filters and pipes, view-bound scheduling, and the manager that runs tasks one after
 * another. Callbacks marked Immediately have run by the time resolve or reject returns, so those
 * tests assert right away; the Computation filter is awaited on a latch and the UI callback is
 * checked on the main looper, which the test idles itself.
 */
package com.elrefen.deferred;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import unnamed.PromiseTask;

@RunWith(RobolectricTestRunner.class)
public class DeferredTest {

    private final DeferredFactory factory = new DeferredFactory();

    @Test
    public void valueResolvedOnComputationReachesUiCallbackOnMainLooper() throws Exception {
        final Deferred<String, Exception, Void> deferred = factory.create();
        final List<String> onMain = new ArrayList<>();
        final CountDownLatch computed = new CountDownLatch(1);
        deferred.then((Done.Filter.Computation<String, String>) value -> {
            computed.countDown();
            return value + "!";
        }, null).done((Done.UI<String>) value -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            onMain.add(value);
        });
        // Resolved from another thread, so both the computation step and the hand-off to the main
        // looper happen away from the test thread.
        new Thread(() -> deferred.resolve("hi")).start();
        assertTrue(computed.await(5, TimeUnit.SECONDS));
        // Robolectric's main looper runs posted work only when idled, so this idles it every 20
        // ms, for up to about two seconds, until the UI callback has run.
        for (int i = 0; i < 100 && onMain.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("hi!"), onMain);
    }

    @Test
    public void failureReachesFailAndAlwaysButNotDone() {
        Deferred<String, Exception, Void> deferred = factory.create();
        List<Object> heard = new ArrayList<>();
        Exception error = new Exception();
        deferred.done((Done.Immediately<String>) heard::add)
                .fail((Fail.Immediately<Exception>) heard::add)
                .always((state, resolved, rejected) -> heard.add(state));
        // Resolving after the rejection changes nothing: done does not hear late, and always gets
        // the REJECTED state.
        deferred.reject(error);
        deferred.resolve("late");
        assertEquals(List.of(error, Promise.State.REJECTED), heard);
        // A callback added after the promise settled hears it at once.
        deferred.fail((Fail.Immediately<Exception>) heard::add);
        assertEquals(3, heard.size());
    }

    @Test
    public void filterAndPipeTransform() {
        Deferred<Integer, String, Void> deferred = factory.create();
        List<Object> heard = new ArrayList<>();
        // 4 doubled is 8, which the pipe turns into a new deferred resolved with big 8; a value of
        // 5 or less would take the rejecting branch and reach the fail callback instead.
        deferred.then((Done.Filter.Immediately<Integer, Integer>) value -> value * 2, null)
                .then((Done.Pipe.Immediately<Integer, String, String, Void>) value -> {
                    Deferred<String, String, Void> next = factory.create();
                    return value > 5 ? next.resolve("big " + value) : next.reject("small " + value);
                })
                .then((DoneCallback<String>) heard::add, (FailCallback<String>) heard::add);
        deferred.resolve(4);
        assertEquals(List.of("big 8"), heard);

        Deferred<Integer, String, Void> failing = factory.create();
        // With no done filter, only the rejection is mapped: no becomes mapped no, landing after
        // big 8 at index 1.
        failing.then(null, (Fail.Filter.Immediately<String, String>) reason -> "mapped " + reason)
                .fail((Fail.Immediately<String>) heard::add);
        failing.reject("no");
        assertEquals("mapped no", heard.get(1));
    }

    @Test
    public void uiContextualCallbackIsSkippedOnceItsViewIsGone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);
        List<Object> heard = new ArrayList<>();
        // The scheduler is bound to the view, and a done callback it makes is skipped once that
        // view is no longer the shown content.
        PromiseScheduler.View.UIContextual<View> scheduler = new PromiseScheduler.View.UIContextual<>(view);

        Deferred<String, Void, Void> attached = factory.create();
        attached.done(scheduler.createDoneCallback(value -> { heard.add(value); return Unit.INSTANCE; }));
        attached.resolve("shown");

        // Replacing the content view takes the first view out of the window, so the second resolve
        // goes unheard and heard keeps only shown.
        activity.setContentView(new View(activity));
        Deferred<String, Void, Void> detached = factory.create();
        detached.done(scheduler.createDoneCallback(value -> { heard.add(value); return Unit.INSTANCE; }));
        detached.resolve("gone");
        assertEquals(List.of("shown"), heard);
    }

    @Test
    public void sequentialTasksStopAtTheFirstThatResolves() {
        List<Object> started = new ArrayList<>();
        List<PromiseTask<String, String, Void>> tasks = new ArrayList<>();
        // The first task rejects and the second resolves, so the third is not started and the
        // manager resolves with yes.
        for (String outcome : new String[] {"no", "yes", "never"}) {
            tasks.add(() -> {
                started.add(outcome);
                Deferred<String, String, Void> deferred = factory.create();
                return outcome.equals("no") ? deferred.reject(outcome) : deferred.resolve(outcome);
            });
        }
        DeferredManager manager = new DeferredManager(factory);
        List<Object> heard = new ArrayList<>();
        manager.sequentiallyRunUntilFirstDone(tasks).done((Done.Immediately<String>) heard::add);
        assertEquals(List.of("no", "yes"), started);
        assertEquals(List.of("yes"), heard);

        // With only the rejecting task, the run fails with that task's reason.
        manager.sequentiallyRunUntilFirstDone(tasks.subList(0, 1)).fail((Fail.Immediately<String>) heard::add);
        assertEquals(List.of("yes", "no"), heard);
    }

    @Test
    public void uiContextualDoneHearsTheFailureToo() {
        List<Object> heard = new ArrayList<>();
        Deferred<String, String, Void> deferred = factory.create();
        // A UIContextual done callback made with null also receives onFail, so one object hears
        // either outcome.
        deferred.done(new Done.UIContextual<String, Object>(null) {
            @Override public void onDone(String value) {
                heard.add(value);
            }

            @Override public void onFail(Object rejected) {
                heard.add("failed: " + rejected);
            }
        });
        deferred.reject("boom");
        assertEquals(List.of("failed: boom"), heard);
        // The network executor's createDonePipe gives null for a null argument.
        assertNull(new PromiseScheduler.Executor.Network().createDonePipe(null));
    }
}
