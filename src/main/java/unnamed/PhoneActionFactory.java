/*
 * Builds a new PhoneDialogAction for each phone, handing it the shared context, repository,
 * clipboard, navigator, contacts service and feedback dependencies. The phone and cloud contact id
 * are set after construction, so the action is ready only once create returns. Actions are not
 * reused between phones.
 */
package unnamed;

import android.content.Context;

import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import com.elrefen.messenger.telcoprofile.view.PhoneDialogAction;
import com.elrefen.ui.feedback.FeedbackProvider;

import javax.inject.Inject;

/**
 * Makes the options dialog of one phone of a profile (set preferred, when the profile is a stored
 * contact, and copy).
 */
public class PhoneActionFactory {

    private final Context context;
    private final PhoneRepository phoneRepository;
    private final ClipboardCommand clipboard;
    private final Navigator navigator;
    private final ContactsService contactsService;
    private final FeedbackProvider feedbackProvider;

    @Inject
    public PhoneActionFactory(Context context, PhoneRepository phoneRepository, ClipboardCommand clipboard,
            Navigator navigator, ContactsService contactsService, FeedbackProvider feedbackProvider) {
        this.context = context;
        this.phoneRepository = phoneRepository;
        this.clipboard = clipboard;
        this.navigator = navigator;
        this.contactsService = contactsService;
        this.feedbackProvider = feedbackProvider;
    }

    public PhoneDialogAction create(Phone phone, String cloudContactId) {
        PhoneDialogAction action = new PhoneDialogAction(context, phoneRepository, clipboard, navigator, contactsService, feedbackProvider);
        action.setPhone(phone);
        action.setCloudContactId(cloudContactId);
        return action;
    }
}
