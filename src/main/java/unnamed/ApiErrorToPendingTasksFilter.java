/*
 * Failure filter that swaps any failure value for a new PendingTasksApiClientException, so later
 * handlers receive that exception type instead of the original failure.
 */
package unnamed;

import com.elrefen.deferred.Fail;
import com.elrefen.messenger.pendingtasks.network.PendingTasksApiClientException;

public final class ApiErrorToPendingTasksFilter implements Fail.Filter.Immediately {
    public static final ApiErrorToPendingTasksFilter INSTANCE = new ApiErrorToPendingTasksFilter();

    private ApiErrorToPendingTasksFilter() {
    }

    /**
     * The incoming value is neither read nor wrapped, so its details are lost here.
     */
    public final Object filter(Object obj) {
        return new PendingTasksApiClientException();
    }
}
