package unnamed;

import com.elrefen.deferred.Promise;

import java.util.List;

/**
 * Gives the pending tasks, in the order they are to be tried.
 */
public interface TaskSource {

    /**
     * Rejection carries no value.
     */
    Promise<List<PendingTask>, Void, ?> getPendingTasks();
}
