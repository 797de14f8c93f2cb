/*
 * Shows a vertical list of phone buttons built from the list last passed to setAvailablePhones,
 * and turns a button click back into its phone for the listener. The stored list and the child
 * views share indexes, so child i shows phones[i]; setSelectedPhone and click handling both rely
 * on that pairing.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views.phones.PhoneButtonSelectionPanel;
import com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views.phones.PhoneNumberSelectionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The hidden panel's phone choice: one button per phone (its id is the phone's place in the list),
 * the selected one marked; a click hands its phone to the listener.
 */
public class PhonesPanel extends LinearLayout implements PhoneButtonSelectionPanel.PhoneButtonSelectionListener {

    /**
     * Kept in the same order as the child buttons and replaced wholesale on each
     * setAvailablePhones call.
     */
    private final List<Phone> phones = new ArrayList<>();
    private PhoneNumberSelectionListener listener;

    public PhonesPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setItemClickListener(PhoneNumberSelectionListener listener) {
        this.listener = listener;
    }

    public void setAvailablePhones(List<Phone> availablePhones) {
        phones.clear();
        phones.addAll(availablePhones);
        removeAllViews();
        for (int i = 0; i < phones.size(); i++) {
            PhoneButtonSelectionPanel button = new PhoneButtonSelectionPanel(getContext());
            // Ids start at 1 so onPhoneButtonClick can subtract one to get the index: the third
            // phone gets id 3 and maps back to phones.get(2).
            button.setId(i + 1);
            button.setPhone(phones.get(i));
            button.setPhoneSelectionListener(this);
            addView(button);
        }
    }

    public void setSelectedPhone(Phone selectedPhone) {
        for (int i = 0; i < getChildCount(); i++) {
            // Compares by identity, so only the very Phone object from the list is marked; an
            // equal copy leaves every button unselected.
            getChildAt(i).setSelected(phones.get(i) == selectedPhone);
        }
    }

    @Override public void onPhoneButtonClick(int id) {
        if (listener != null) {
            listener.onPhoneNumberSelected(phones.get(id - 1));
        }
    }
}
