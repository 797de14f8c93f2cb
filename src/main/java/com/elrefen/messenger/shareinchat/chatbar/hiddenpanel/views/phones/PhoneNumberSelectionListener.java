/*
 * Callback that reports which Phone was chosen, through onPhoneNumberSelected.
 */
package com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views.phones;

import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;

public interface PhoneNumberSelectionListener {
	void onPhoneNumberSelected(Phone phone);
}
