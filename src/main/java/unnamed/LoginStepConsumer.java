/*
 * Done callback that casts the result to LoginStep and emits it on the LoginCodeViewModel's
 * loginStep stream through onNext.
 */
package unnamed;

import com.elrefen.deferred.Done;
import com.elrefen.messenger.global.novum.domain.model.LoginStep;
import com.elrefen.messenger.global.novum.ui.viewmodel.LoginCodeViewModel;

public final class LoginStepConsumer implements Done.UI {
    private final LoginCodeViewModel viewModel;

    public LoginStepConsumer(LoginCodeViewModel loginCodeViewModel) {
        this.viewModel = loginCodeViewModel;
    }

    /**
     * A result of any other type throws ClassCastException here.
     */
    public final void onDone(Object obj) {
        this.viewModel.loginStep.onNext((LoginStep) obj);
    }
}
