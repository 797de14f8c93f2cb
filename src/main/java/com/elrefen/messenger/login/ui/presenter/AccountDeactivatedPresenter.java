package com.elrefen.messenger.login.ui.presenter;

/**
 * Presenter of the dialog that tells the user an account was deactivated; confirming it leaves
 * that account for the login screen.
 */
public class AccountDeactivatedPresenter {

    public interface View {
        void showLogin(String accountId);
    }

    private final View view;

    public AccountDeactivatedPresenter(View view) {
        this.view = view;
    }

    public void onConfirm(String accountId) {
        // Passes the same account id on, so the login screen opens for that account.
        view.showLogin(accountId);
    }
}
