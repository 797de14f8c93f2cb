/*
 * Adapts a Deferred to the JobFailureHandler callback. When a job reports failure, the throwable
 * and the deferred captured at creation go to
 * GetActiveConversationsPreviewInteractor.dispatchFailure.
 */
package unnamed;

import com.elrefen.chat.ioc.GetActiveConversationsPreviewInteractor;
import com.elrefen.deferred.Deferred;

/**
 * Rejects a conversation-preview request's deferred when its job fails.
 */
public final class DeferredFailureHandler implements JobFailureHandler {

    private final Deferred deferred;

    private DeferredFailureHandler(Deferred deferred) {
        this.deferred = deferred;
    }

    public static DeferredFailureHandler forDeferred(Deferred deferred) {
        return new DeferredFailureHandler(deferred);
    }

    @Override
    public void onFailure(Throwable throwable) {
        GetActiveConversationsPreviewInteractor.dispatchFailure(deferred, throwable);
    }
}
