/*
 * Stream consumer that casts each element to UserAccount and emits it on the view model's
 * accountSelected stream through onNext.
 */
package unnamed;

import com.annimon.stream.function.Consumer;
import com.elrefen.messenger.multiaccount.domain.model.UserAccount;
import com.elrefen.messenger.multiaccount.ui.viewmodel.UserAccountSelectorDialogViewModel;

public final class UserAccountSelectDispatcher implements Consumer {
    private final UserAccountSelectorDialogViewModel viewModel;

    public UserAccountSelectDispatcher(UserAccountSelectorDialogViewModel userAccountSelectorDialogViewModel) {
        this.viewModel = userAccountSelectorDialogViewModel;
    }

    /**
     * Each element produces its own emission, so a stream holding several accounts emits several
     * selections in turn.
     */
    public final void accept(Object obj) {
        this.viewModel.accountSelected.onNext((UserAccount) obj);
    }
}
