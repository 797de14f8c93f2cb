/*
 * Defines what ProfilePresenter can do to the telco profile screen. It can fill the header (title,
 * subtitle, avatar) and build the phone list from a section holder, rows, the preferred phone and
 * a footer. It can also offer the add, edit or delete actions and report errors, invitations and
 * deletion.
 */
package unnamed;

import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import com.elrefen.messenger.shared.viewmodel.AvatarViewModel;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

/**
 * The telco profile screen, as its presenter (ProfilePresenter) drives it.
 */
public interface TelcoProfileView {

    void notifyUiThread();

    void showContent();

    void showDeletedAndClose();

    void setTitle(String title);

    void setSubtitle(String subtitle);

    void showAvatar(AvatarViewModel avatarViewModel);

    PhoneSectionHolder createPhoneSectionHolder();

    /**
     * Returns the holder for the row it adds for the phone; showTitle decides whether that row
     * carries a title.
     */
    PhoneRowHolder addPhoneRow(Phone phone, boolean showTitle);

    void updatePreferredPhone(Phone selectedPhone);

    void addFooter();

    void showAddAsContactAction(ActionCommand addCommand);

    void showEditAction(ActionCommand editCommand);

    void showDeleteAction();

    void showDeleteConfirmation();

    void hideActions();

    void clearPhones();

    void showErrorSnackbar(ErrorModel errorModel);

    void showErrorDialog(ErrorModel errorModel);

    void showDeleteError();

    void showInvite(String invitationText, ActionCommand callback);
}
