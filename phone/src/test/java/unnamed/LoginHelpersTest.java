/*
 * Plain JUnit tests of small login helpers: failure handlers that reject their Deferred with a
 * fixed error of their flow, a progress filter, a step consumer feeding StartViewModel, and a
 * country code mapper. The filter and the mapper are expected to throw ClassCastException on
 * values of the wrong type.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Fail;
import com.elrefen.deferred.FailCallback;
import com.elrefen.messenger.global.login.domain.ElrefenLoginError;
import com.elrefen.messenger.global.novum.domain.model.LoginError;
import com.elrefen.messenger.global.novum.domain.model.LoginProgress;
import com.elrefen.messenger.global.novum.domain.model.LoginStep;
import com.elrefen.messenger.global.novum.domain.model.SignUpError;
import com.elrefen.messenger.global.novum.ui.viewmodel.StartViewModel;
import com.elrefen.messenger.verifyphone.domain.ChallengeError;
import com.elrefen.messenger.verifyphone.domain.CountryCode;
import com.elrefen.messenger.verifyphone.domain.VerifyPhoneNumberError;

import org.junit.Test;

import java.util.function.Function;

public class LoginHelpersTest {

    /**
     * Builds a handler on a new Deferred, feeds it the failure, then reads the rejection through a
     * fail callback added afterwards; the value is caught only if that callback runs at once on
     * the already rejected Deferred, otherwise null comes back.
     */
    private static Object rejection(Function<Deferred, FailCallback> handler, Object failure) {
        Deferred<Object, Object, Object> deferred = new DeferredFactory().create();
        handler.apply(deferred).onFail(failure);
        Object[] seen = new Object[1];
        deferred.fail((Fail.Immediately<Object>) value -> seen[0] = value);
        return seen[0];
    }

    @Test
    public void failureHandlersRejectWithTheErrorOfTheirFlow() {
        // Each handler is expected to reject with its own flow's error; the last three get an
        // arbitrary string as failure.
        assertSame(LoginError.UNKNOWN, rejection(LoginFailureHandler::new, new ElrefenLoginError()));
        assertSame(SignUpError.LOGIN_FAILED, rejection(LoginFailedSignUpHandler::new, "any"));
        assertSame(ChallengeError.GENERIC_ERROR, rejection(ChallengeFailureHandler::new, "any"));
        assertSame(VerifyPhoneNumberError.GENERIC_ERROR, rejection(VerifyPhoneFailureHandler::new, "any"));
    }

    @Test
    public void progressFilterDropsTheDetailAndRefusesOtherValues() {
        // A LoginProgress is filtered to null, dropping its detail.
        assertNull(LoginProgressFilter.INSTANCE.filter(new LoginProgress()));
        try {
            LoginProgressFilter.INSTANCE.filter("50%");
            // Reached only if no exception was thrown.
            throw new AssertionError("expected ClassCastException");
        } catch (ClassCastException expected) {
        }
    }

    @Test
    public void stepConsumerHandsTheStepToTheViewModel() {
        StartViewModel viewModel = new StartViewModel();
        LoginStep step = new LoginStep();
        // onDone sets the step as the view model's loginStep value.
        new StartLoginStepConsumer(viewModel).onDone(step);
        assertSame(step, viewModel.loginStep.getValue());
    }

    @Test
    public void countryCodeMapperKeepsCountryCodesAndRefusesOthers() {
        CountryCode code = new CountryCode();
        assertSame(code, CountryCodeMapper.INSTANCE.apply(code));
        try {
            CountryCodeMapper.INSTANCE.apply("+49");
            throw new AssertionError("expected ClassCastException");
        } catch (ClassCastException expected) {
        }
    }
}
