package com.elrefen.messenger.multiaccount.ui.viewmodel;

import com.elrefen.messenger.multiaccount.domain.model.UserAccount;

import io.reactivex.subjects.PublishSubject;

/**
 * View model of the dialog that picks one of the signed-in accounts; emits each pick.
 */
public class UserAccountSelectorDialogViewModel {

    /**
     * Emits only the picks made after subscribing. An earlier pick is not replayed.
     */
    public final PublishSubject<UserAccount> accountSelected = PublishSubject.create();
}
