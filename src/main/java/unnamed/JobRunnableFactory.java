/*
 * Wraps a preview request's arguments in a Runnable so an executor can run it later. Running it
 * passes the timestamp, start index and deferred unchanged to the interactor's static dispatchRun.
 */
package unnamed;

import com.elrefen.chat.ioc.GetActiveConversationsPreviewInteractor;
import com.elrefen.deferred.Deferred;

/**
 * Builds the job that runs a conversation-preview request.
 */
public final class JobRunnableFactory {

    private JobRunnableFactory() {
    }

    public static Runnable create(final GetActiveConversationsPreviewInteractor interactor,
                                  final long timestamp, final int fromIndex, final Deferred deferred) {
        return new Runnable() {
            @Override
            public void run() {
                GetActiveConversationsPreviewInteractor.dispatchRun(interactor, timestamp, fromIndex, deferred);
            }
        };
    }
}
