/*
 * Wraps a promise so callers can attach success and failure callbacks, which go straight to the
 * promise's done and fail; both methods return this, so the two calls can be chained on one
 * result.
 */
package unnamed;

import com.elrefen.deferred.Promise;

/**
 * The outcome of a contacts-store call (ContactsService, PhoneRepository), over its promise.
 */
public class ContactsResult<T> {

    private final Promise<T, Exception, Void> promise;

    public ContactsResult(Promise<T, Exception, Void> promise) {
        this.promise = promise;
    }

    public ContactsResult<T> onSuccess(SuccessCallbacks.OnSuccess<T> callback) {
        promise.done(callback);
        return this;
    }

    public ContactsResult<T> onFailure(FailureCallbacks.OnFailure<Exception> callback) {
        promise.fail(callback);
        return this;
    }
}
