package unnamed;

import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;

/**
 * Hears the phone options dialog (PhoneDialogAction) choose a contact's preferred number.
 */
public interface PhoneDialogActionListener {

    /**
     * Receives the phone the user picked as preferred.
     */
    void onPreferredNumberSelected(Phone phone);
}
