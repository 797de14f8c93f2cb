package unnamed;

import com.elrefen.deferred.Promise;
import com.elrefen.messenger.pendingtasks.domain.ScreenContext;
import com.elrefen.messenger.pendingtasks.domain.TaskType;

/**
 * Picks the pending task a screen should run.
 */
public interface PendingTaskInteractor {

    /**
     * Resolves with the type of the task this screen should run.
     */
    Promise<TaskType, Exception, Void> getTaskToExecute(ScreenContext screenContext);

    void cancel();

    boolean isCancelled();
}
