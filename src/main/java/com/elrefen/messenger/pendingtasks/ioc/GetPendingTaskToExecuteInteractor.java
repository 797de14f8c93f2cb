/*
 * Asks the task source for pending tasks, then checks each one in list order for availability on
 * the given screen, and resolves with the type of the first available one. getTaskToExecute resets
 * the cancelled flag and stores the screen context in a field that executeTask reads later. cancel
 * only sets the flag, which isCancelled reports and nothing else here reads. A failed task lookup
 * becomes a rejection with a plain Exception.
 */
package com.elrefen.messenger.pendingtasks.ioc;

import com.elrefen.deferred.DeferredManager;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.pendingtasks.domain.ScreenContext;
import com.elrefen.messenger.pendingtasks.domain.TaskType;

import java.util.ArrayList;
import java.util.List;

import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Done;
import com.elrefen.deferred.Fail;
import unnamed.PendingTask;
import unnamed.PendingTaskInteractor;
import unnamed.PromiseTask;
import unnamed.TaskSource;

/**
 * An implementation of {@link PendingTaskInteractor} which gets the task to execute from the task
 * source and sequentially executes the tasks calling {@link PendingTask#isAvailable(ScreenContext)}.
 *
 * The task which isAvailable returns true, will stop the execution of the rest of the tasks and
 * will return a promise to a taskType.
 */
public class GetPendingTaskToExecuteInteractor implements PendingTaskInteractor {

  private final TaskSource taskSource;
  private final DeferredFactory deferredFactory;
  private final DeferredManager deferredManager;
  /**
   * Replaced on each getTaskToExecute call. A second call before the first finishes changes the
   * context that the first call's remaining tasks are checked against.
   */
  private ScreenContext screenContext;
  /**
   * Volatile, so a write in cancel is visible to isCancelled on any thread.
   */
  private volatile boolean cancelled = false;

  public GetPendingTaskToExecuteInteractor(TaskSource taskSource, DeferredFactory deferredFactory,
      DeferredManager deferredManager) {
    this.taskSource = taskSource;
    this.deferredFactory = deferredFactory;
    this.deferredManager = deferredManager;
  }

  @Override
  public Promise<TaskType, Exception, Void> getTaskToExecute(final ScreenContext screenContext) {
    cancelled = false;
    this.screenContext = screenContext;
    return taskSource.getPendingTasks()
        .then(new Done.Pipe.Immediately<List<PendingTask>, TaskType, Exception, Void>() {
          @Override public Promise<TaskType, Exception, Void> pipe(List<PendingTask> pendingTasks) {
            return runTasksSequentially(pendingTasks);
          }
        }, new Fail.Pipe.Immediately<Void, TaskType, Exception, Void>() {
          @Override
          public Promise<TaskType, Exception, Void> pipe(Void aVoid) {
            // The source's failure carries no value (Void), so callers get a new Exception with no
            // message or cause.
            Deferred<TaskType, Exception, Void> deferred = deferredFactory.create();
            deferred.reject(new Exception());
            return deferred;
          }
        }, null);
  }

  @Override public void cancel() {
    cancelled = true;
  }

  @Override public boolean isCancelled() {
    return cancelled;
  }

  /**
   * Each task is wrapped in a PromiseTask, so executeTask runs only when the manager calls
   * execute, not while the list is built.
   */
  private Promise<TaskType, Exception, Void> runTasksSequentially(List<PendingTask> pendingTasks) {
    List<PromiseTask<TaskType, Exception, Void>> promises = new ArrayList<>();
    for (final PendingTask pendingTask : pendingTasks) {
      promises.add(new PromiseTask<TaskType, Exception, Void>() {
        @Override public Promise<TaskType, Exception, Void> execute() {
          return executeTask(pendingTask);
        }
      });
    }
    return deferredManager.sequentiallyRunUntilFirstDone(promises);
  }

  /**
   * A task that is not available and a task whose availability check failed both become
   * GetPendingTaskToExecuteException, so the two cases look the same to the sequential runner.
   */
  private Promise<TaskType, Exception, Void> executeTask(final PendingTask pendingTask) {
    return pendingTask.isAvailable(screenContext).then(
        new Done.Pipe.Immediately<Boolean, TaskType, Exception, Void>() {
          @Override
          public Promise<TaskType, Exception, Void> pipe(Boolean isAvailable) {
            Deferred<TaskType, Exception, Void> deferred = deferredFactory.create();
            // Example: for tasks [WALKTHROUGH unavailable, PIM_SYNC available], the first rejects
            // and the second resolves with PIM_SYNC.
            if (isAvailable) {
              deferred.resolve(pendingTask.getTaskType());
            } else {
              deferred.reject(new GetPendingTaskToExecuteException());
            }
            return deferred;
          }
        }, new Fail.Pipe.Immediately<Throwable, TaskType, Exception, Void>() {
          @Override public Promise<TaskType, Exception, Void> pipe(Throwable throwable) {
            Deferred<TaskType, Exception, Void> deferred = deferredFactory.create();
            deferred.reject(new GetPendingTaskToExecuteException());
            return deferred;
          }
        }, null);
  }

  /**
   * Rejection reason for a task that was not available or whose check failed; it carries no
   * message.
   */
  public static class GetPendingTaskToExecuteException extends Exception {

  }
}
