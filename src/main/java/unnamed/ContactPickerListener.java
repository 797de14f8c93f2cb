package unnamed;

import com.elrefen.messenger.cloudcontactpicker.view.CloudContactPickerModel;

/**
 * The screen that opens the contact picker for a group's new members.
 */
public interface ContactPickerListener {

    void onContactsPicked(CloudContactPickerModel model);
}
