/*
 * Drives the telco profile screen. loadProfile stores which profile to show; attach binds the
 * view, then either fetches a stored contact through the contacts service or builds a bare-number
 * profile directly, and pushes rows, avatar, actions and invite banner into the view. The shown
 * contact is kept in profileState, which delete, edit and preferred-number selection act on, so
 * those need a contact to have been shown first. destroy drops the view, and asynchronous results
 * arriving afterwards check for it and do nothing.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.RawContacts;

import com.elrefen.messenger.R;
import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import com.elrefen.messenger.mgm.domain.InviteSource;
import com.elrefen.messenger.shared.viewmodel.AvatarViewModel;
import com.elrefen.messenger.telcoprofile.EditableIdNotFoundException;

import javax.inject.Inject;

/**
 * The telco profile of a stored contact (by its id or its user's), or of a bare number: its name,
 * avatar and phones; a contact can be edited in the phone's contacts or deleted (after a
 * confirmation), a number added to them; who does not use the messenger gets an invite row.
 */
public class ProfilePresenter implements PhoneDialogActionListener {

    /** The account the native-contact sync writes the stored contacts under. */
    static final String ACCOUNT_TYPE = "com.elrefen.messenger";

    private final Context context;
    private final ContactsService contactsService;
    private final InviteTracker inviteTracker;
    /**
     * Shared with the screen through getProfileState; its contact stays null for a bare number or
     * a failed load.
     */
    private final ProfileState profileState = new ProfileState();
    private ProfileRequest request;
    private TelcoProfileView view;

    @Inject
    public ProfilePresenter(Context context, ContactsService contactsService, InviteTracker inviteTracker) {
        this.context = context;
        this.contactsService = contactsService;
        this.inviteTracker = inviteTracker;
    }

    public void loadProfile(ProfileRequest request) {
        this.request = request;
    }

    /** Shows the requested profile (loadProfile comes first). */
    public void attach(TelcoProfileView view) {
        this.view = view;
        view.notifyUiThread();
        // The request fields are tried in a fixed order, so a request with both a contact id and a
        // user id loads by contact id; with none set, the load error is shown.
        if (request.getCloudContactId() != null) {
            show(contactsService.getCloudContact(request.getCloudContactId()));
        } else if (request.getUserId() != null) {
            show(contactsService.getCloudContactByUserId(request.getUserId()));
        } else if (request.getUnknownMsisdn() != null) {
            showNumber(request.getUnknownMsisdn());
        } else {
            showLoadError();
        }
    }

    public ProfileState getProfileState() {
        return profileState;
    }

    public void onDeleteRequested() {
        if (view != null) {
            view.showDeleteConfirmation();
        }
    }

    public void onDeleteConfirmed() {
        // Deletes the contact last shown; both callbacks check the view because it may have been
        // destroyed before the delete finished.
        contactsService.deleteCloudContact(profileState.contact.getId())
                .onSuccess(done -> {
                    if (view != null) {
                        view.showDeletedAndClose();
                    }
                })
                .onFailure(error -> {
                    if (view != null) {
                        view.showDeleteError();
                    }
                });
    }

    public void destroy() {
        view = null;
    }

    @Override public void onPreferredNumberSelected(Phone phone) {
        // Makes exactly one phone of the contact preferred, matched by identity; every other
        // phone, an equal copy included, is cleared.
        for (Phone each : profileState.contact.getPhones()) {
            each.setPreferred(each == phone);
        }
        if (view != null) {
            view.updatePreferredPhone(phone);
        }
    }

    private void show(ContactsResult<CloudContact> contact) {
        contact.onSuccess(this::showContact).onFailure(error -> showLoadError());
    }

    private void showContact(CloudContact contact) {
        // A contact result can arrive after destroy; then nothing is shown and profileState keeps
        // its previous contact.
        if (view == null) {
            return;
        }
        profileState.contact = contact;
        view.setTitle(contact.getDisplayName());
        // Empty nicknames are skipped as well as null ones, leaving the subtitle unset.
        if (contact.getNickname() != null && !contact.getNickname().isEmpty()) {
            view.setSubtitle(contact.getNickname());
        }
        showAvatar();
        view.clearPhones();
        for (Phone phone : contact.getPhones()) {
            view.addPhoneRow(phone, true);
        }
        view.showEditAction(this::editContact);
        view.showDeleteAction();
        // No user id means the contact does not use the messenger, so an invite is offered,
        // tracked under the contact's id.
        if (contact.getUserId() == null) {
            showInvite(contact.getDisplayName(), contact.getId());
        }
        view.addFooter();
        view.showContent();
    }

    private void showNumber(String msisdn) {
        // A bare number has no stored type, so its row gets the platform's localized label for the
        // "other" phone type.
        int type = CommonDataKinds.Phone.TYPE_OTHER;
        String label = CommonDataKinds.Phone.getTypeLabel(context.getResources(), type, null).toString();
        view.setTitle(msisdn);
        showAvatar();
        view.clearPhones();
        view.addPhoneRow(new ContactPhone(msisdn, new PhoneTypeInfo(label, type), false, false), false);
        // Opens the system's new-contact form with the number prefilled.
        view.showAddAsContactAction(() -> context.startActivity(new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI)
                .putExtra(ContactsContract.Intents.Insert.PHONE, msisdn)));
        // With no contact id, the number itself is the invitee id that gets tracked.
        showInvite(msisdn, msisdn);
        view.addFooter();
        view.showContent();
    }

    private void showAvatar() {
        view.showAvatar(new AvatarViewModel(null, context.getResources().getDrawable(R.drawable.telco_profile_avatar_placeholder), null));
    }

    private void showInvite(String name, String inviteeId) {
        // Tracking happens only when the banner's action runs, not when the banner is shown.
        view.showInvite(context.getString(R.string.invite_banner_text, name),
                () -> inviteTracker.trackInvite(InviteSource.TELCO_PROFILE, inviteeId));
    }

    private void showLoadError() {
        if (view != null) {
            view.showContent();
            view.showErrorSnackbar(new ErrorModel(null, context.getString(R.string.telco_profile_load_error), null, 0));
        }
    }

    /** Opens the contact in the phone's contacts, where the native-contact sync put it. */
    private void editContact() {
        try {
            // getEditableUri throws when the sync has not written this contact yet; that case
            // shows the not-synced dialog instead of an edit screen.
            context.startActivity(new Intent(Intent.ACTION_EDIT, getEditableUri(profileState.contact.getId())));
        } catch (EditableIdNotFoundException e) {
            view.showErrorDialog(new ErrorModel(context.getString(R.string.telco_profile_not_synced_title),
                    context.getString(R.string.telco_profile_not_synced_message),
                    context.getString(R.string.telco_profile_not_synced_action), Navigator.ERROR_CONTACT_NOT_SYNCED));
        }
    }

    private Uri getEditableUri(String cloudContactId) throws EditableIdNotFoundException {
        // Finds the raw contacts the sync wrote for this cloud contact (source id equal to its id,
        // under this app's account type); try-with-resources closes the cursor however the method
        // leaves.
        try (Cursor cursor = context.getContentResolver().query(RawContacts.CONTENT_URI, new String[] {RawContacts.CONTACT_ID},
                RawContacts.SOURCE_ID + "=? AND " + RawContacts.ACCOUNT_TYPE + "=?", new String[] {cloudContactId, ACCOUNT_TYPE}, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                throw new EditableIdNotFoundException("No phone contact for the cloud contact " + cloudContactId);
            }
            // Only the first match counts: a row with contact id 42 gives the contacts content URI
            // with 42 appended, which ACTION_EDIT then opens.
            return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, cursor.getLong(0));
        }
    }

    /** What the profile shows. */
    public static class ProfileState {

        private CloudContact contact;

        /** The stored contact whose phones are shown (null for a bare number): the one a phone is made preferred of. */
        public String getSelectedPhoneId() {
            return contact == null ? null : contact.getId();
        }
    }
}
