/*
 * Done callback that casts the result to LoginStep and emits it on the StartViewModel's loginStep
 * stream through onNext.
 */
package unnamed;

import com.elrefen.deferred.Done;
import com.elrefen.messenger.global.novum.domain.model.LoginStep;
import com.elrefen.messenger.global.novum.ui.viewmodel.StartViewModel;

public final class StartLoginStepConsumer implements Done.UI {
    private final StartViewModel viewModel;

    public StartLoginStepConsumer(StartViewModel startViewModel) {
        this.viewModel = startViewModel;
    }

    /**
     * A result of any other type throws ClassCastException here.
     */
    public final void onDone(Object obj) {
        this.viewModel.loginStep.onNext((LoginStep) obj);
    }
}
