package unnamed;

import com.elrefen.deferred.Promise;
import com.elrefen.messenger.pendingtasks.domain.ScreenContext;
import com.elrefen.messenger.pendingtasks.domain.TaskType;

/**
 * A task the app may run when a screen opens, if it is available there.
 */
public interface PendingTask {

    /**
     * Resolves with whether the task can run on that screen.
     */
    Promise<Boolean, Throwable, ?> isAvailable(ScreenContext screenContext);

    TaskType getTaskType();
}
