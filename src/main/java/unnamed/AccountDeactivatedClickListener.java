/*
 * Dialog button handler that confirms one account: any click passes the account id captured at
 * construction to the presenter's onConfirm.
 */
package unnamed;

import android.content.DialogInterface;

import com.elrefen.messenger.login.ui.presenter.AccountDeactivatedPresenter;

public final class AccountDeactivatedClickListener implements DialogInterface.OnClickListener {
    private final AccountDeactivatedPresenter presenter;
    private final String accountId;

    public AccountDeactivatedClickListener(AccountDeactivatedPresenter accountDeactivatedPresenter, String accountId) {
        this.presenter = accountDeactivatedPresenter;
        this.accountId = accountId;
    }

    /**
     * The which index is ignored, so every button wired to this listener confirms the same
     * account.
     */
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.presenter.onConfirm(this.accountId);
    }
}
