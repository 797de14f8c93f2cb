/*
 * Tests GetPendingTaskToExecuteInteractor with fake tasks whose availability promises are settled
 * at once: true, false, or rejected when given null. Each fake logs "type@context" when asked, so
 * the tests see which tasks were queried and in what order. pick collects whatever the
 * interactor's promise reports, done or fail, into one list.
 */
package com.elrefen.messenger.pendingtasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.DeferredManager;
import com.elrefen.deferred.Done;
import com.elrefen.deferred.Fail;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.pendingtasks.domain.ScreenContext;
import com.elrefen.messenger.pendingtasks.domain.TaskType;
import com.elrefen.messenger.pendingtasks.ioc.GetPendingTaskToExecuteInteractor;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import unnamed.PendingTask;

public class PendingTaskPickerTest {

    private final DeferredFactory factory = new DeferredFactory();
    /**
     * Query log shared by all fakes in a test, with one entry per isAvailable call.
     */
    private final List<String> asked = new ArrayList<>();

    private PendingTask task(final TaskType type, final Boolean available) {
        return new PendingTask() {
            @Override public Promise<Boolean, Throwable, ?> isAvailable(ScreenContext context) {
                asked.add(type + "@" + context);
                Deferred<Boolean, Throwable, Void> deferred = factory.create();
                // A null availability rejects with IllegalStateException. The first test expects
                // such a task to be passed over like one that answers false.
                return available == null ? deferred.reject(new IllegalStateException())
                        : deferred.resolve(available);
            }

            @Override public TaskType getTaskType() {
                return type;
            }
        };
    }

    private List<Object> pick(PendingTask... tasks) {
        List<Object> outcome = new ArrayList<>();
        // The lambda supplies the task list as an already resolved promise. The interactor shares
        // the factory with the fakes.
        new GetPendingTaskToExecuteInteractor(() -> {
            Deferred<List<PendingTask>, Void, Void> deferred = factory.create();
            return deferred.resolve(List.of(tasks));
        }, factory, new DeferredManager(factory)).getTaskToExecute(ScreenContext.DIALER)
                .done((Done.Immediately<TaskType>) outcome::add)
                .fail((Fail.Immediately<Exception>) outcome::add);
        return outcome;
    }

    @Test
    public void firstAvailableTaskIsPickedAndLaterOnesAreNotAsked() {
        List<Object> outcome = pick(task(TaskType.WALKTHROUGH, false), task(TaskType.PIM_SYNC, null),
                task(TaskType.ADD_NICKNAME, true), task(TaskType.PHONE_VERIFICATION, true));
        // ADD_NICKNAME is the first task answering true. PHONE_VERIFICATION also answers true but
        // is never asked.
        assertEquals(List.of(TaskType.ADD_NICKNAME), outcome);
        assertEquals(List.of("walkthrough@dialer", "pimSync@dialer", "addNickname@dialer"), asked);
    }

    @Test
    public void noTaskWhenAllRefuse() {
        List<Object> outcome = pick(task(TaskType.WALKTHROUGH, false), task(TaskType.PIM_SYNC, false));
        assertEquals(1, outcome.size());
        // When no task is available, the promise fails with GetPendingTaskToExecuteException.
        assertTrue(outcome.get(0) instanceof GetPendingTaskToExecuteInteractor.GetPendingTaskToExecuteException);
    }
}
