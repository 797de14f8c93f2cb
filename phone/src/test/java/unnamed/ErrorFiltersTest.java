/*
 * Plain JUnit tests of the singleton error filters and mappers: which error type each turns its
 * input into, that an ApiError filter throws ClassCastException on other input, and how two of
 * them act inside a Deferred chain.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Fail;
import com.elrefen.messenger.config.exception.ConfigNotAvailableException;
import com.elrefen.messenger.global.novum.domain.model.OpenIdConnectError;
import com.elrefen.messenger.login.network.GetSessionInfoFailedException;
import com.elrefen.messenger.message.domain.MessageCounterException;
import com.elrefen.messenger.pendingtasks.network.PendingTasksApiClientException;
import com.elrefen.neo.core.requestsender.ApiError;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ErrorFiltersTest {

    @Test
    public void errorFiltersMapAsWritten() {
        ApiError apiError = new ApiError();
        assertTrue(ApiErrorToOpenIdFilter.INSTANCE.filter(apiError) instanceof OpenIdConnectError);
        assertTrue(ApiErrorToPendingTasksFilter.INSTANCE.filter(apiError) instanceof PendingTasksApiClientException);
        // Exact class check: a plain Exception, not a subclass.
        assertTrue(ApiErrorToExceptionComputation.INSTANCE.filter(apiError).getClass() == Exception.class);
        // Drops the error, giving null.
        assertNull(NullApiErrorComputation.INSTANCE.filter(apiError));
        assertEquals(Collections.emptyMap(), EmptyMapApiErrorFunction.INSTANCE.apply(apiError));
        assertTrue(ConfigErrorToMessageCounterFilter.INSTANCE.filter(new Exception()) instanceof MessageCounterException);
        assertTrue(ThrowableToConfigErrorFilter.INSTANCE.filter(new Exception()) instanceof ConfigNotAvailableException);
        GetSessionInfoFailedException failure = new GetSessionInfoFailedException();
        // Passed through as the same instance.
        assertSame(failure, SessionInfoFailureIdentity.INSTANCE.filter(failure));
    }

    @Test(expected = ClassCastException.class)
    public void apiErrorFilterRefusesAnythingElse() {
        // A String input fails the cast to ApiError.
        NullApiErrorComputation.INSTANCE.filter("not an api error");
    }

    @Test
    public void aFilteredRejectionReachesTheNextPromise() {
        Deferred<Void, Object, Void> deferred = new DeferredFactory().create();
        List<Object> heard = new ArrayList<>();
        // The fail filter swaps the rejection for ConfigNotAvailableException before the next
        // promise's fail callback sees it.
        deferred.then(null, ThrowableConfigErrorMapper.INSTANCE).fail((Fail.Immediately<Object>) heard::add);
        deferred.reject(new RuntimeException());
        assertTrue(heard.get(0) instanceof ConfigNotAvailableException);

        Deferred<Void, Object, Void> recovered = new DeferredFactory().create();
        // This fail filter turns the rejection into a resolution with null, so done, not fail,
        // hears it: heard gets a second entry, null.
        recovered.then(null, ThrowablePipeNull.INSTANCE, null).done(heard::add);
        recovered.reject(new RuntimeException());
        assertEquals(2, heard.size());
        assertNull(heard.get(1));
    }
}
