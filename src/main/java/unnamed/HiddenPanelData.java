package unnamed;

import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views.phones.PhoneNumberSelectionListener;

import java.util.List;

/**
 * What the chat bar's hidden panel shows: its height and the phones to choose from, with the
 * chosen one and who hears a choice.
 */
public class HiddenPanelData {

    private final int height;
    private final List<Phone> phones;
    private final Phone selectedPhone;
    private final PhoneNumberSelectionListener phoneSelectionListener;

    /**
     * Values are kept as given. The list is not copied, so later changes to it show here.
     */
    public HiddenPanelData(int height, List<Phone> phones, Phone selectedPhone,
            PhoneNumberSelectionListener phoneSelectionListener) {
        this.height = height;
        this.phones = phones;
        this.selectedPhone = selectedPhone;
        this.phoneSelectionListener = phoneSelectionListener;
    }

    public int getHeight() {
        return height;
    }

    public List<Phone> getPhones() {
        return phones;
    }

    public Phone getSelectedPhone() {
        return selectedPhone;
    }

    public PhoneNumberSelectionListener getPhoneSelectionListener() {
        return phoneSelectionListener;
    }
}
