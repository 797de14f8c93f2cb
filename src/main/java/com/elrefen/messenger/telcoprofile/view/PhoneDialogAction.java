/*
 * Shows an AlertDialog of actions for one phone number and runs the chosen one. Callers set the
 * phone, and optionally a cloud contact id, before execute. Execute rebuilds the options list and
 * shows one label per option in the same order, so the clicked index maps straight back to an
 * option. Setting the preferred number fetches the cloud contact, asks the repository to update
 * it, reports through the navigator or an error toast, and notifies the listeners. Copying puts
 * the number on the clipboard and shows a toast.
 */
package com.elrefen.messenger.telcoprofile.view;

import com.elrefen.messenger.R;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;
import com.elrefen.ui.feedback.FeedbackProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ClipboardCommand;
import unnamed.CloudContact;
import unnamed.ContactsService;
import unnamed.FailureCallbacks;
import unnamed.LoggerFactory;
import unnamed.Navigator;
import unnamed.PhoneDialogActionListener;
import unnamed.PhoneRepository;
import unnamed.SuccessCallbacks;

public class PhoneDialogAction implements ActionCommand {
    private String cloudContactId;
    private final Context context;
    private final ClipboardCommand clipboard;
    private final ContactsService contactsService;
    private final FeedbackProvider feedbackProvider;
    /**
     * Rebuilt on each execute; its order must match the labels passed to the dialog.
     */
    private List<PhoneDialogActionOption> options = new ArrayList<>();
    private Phone phone;
    private final PhoneRepository phoneRepository;
    /**
     * Filled by addListener and notified only when the preferred-number option is chosen.
     */
    private List<PhoneDialogActionListener> listeners;
    private final Navigator navigator;

    public PhoneDialogAction(Context context, PhoneRepository phoneRepository, ClipboardCommand clipboard, Navigator navigator, ContactsService contactsService, FeedbackProvider feedbackProvider) {
        this.context = context;
        this.phoneRepository = phoneRepository;
        this.clipboard = clipboard;
        this.navigator = navigator;
        this.contactsService = contactsService;
        this.feedbackProvider = feedbackProvider;
        this.listeners = new ArrayList<>();
    }

    /**
     * Must be set before execute, which reads the number and its preferred status.
     */
    public void setPhone(Phone phone) {
        this.phone = phone;
    }

    public void setCloudContactId(String cloudContactId) {
        this.cloudContactId = cloudContactId;
    }

    @Override
    public void execute() {
        buildOptions();
        new AlertDialog.Builder(this.context).setTitle(this.phone.getNumber()).setItems(getOptionLabels(), this::onItemClicked).show();
    }

    private void onItemClicked(DialogInterface dialogInterface, int index) {
        executeOption(index);
    }

    public void addListener(PhoneDialogActionListener listener) {
        this.listeners.add(listener);
    }

    /**
     * An index past the end of the options list is caught below and only logged.
     */
    private void executeOption(int optionIndex) {
        try {
            switch (this.options.get(optionIndex)) {
                case SET_PREFERRED_NUMBER:
                    // The contact is fetched first because setPreferredPhone needs it; a failure
                    // at either step shows the same error toast.
                    this.contactsService.getCloudContact(this.cloudContactId).onSuccess(new SuccessCallbacks.OnSuccess<CloudContact>() {
                        @Override
                        public void handleSuccess(CloudContact cloudContact) {
                            PhoneDialogAction.this.setPreferredNumber(cloudContact);
                        }
                    }).onFailure(new FailureCallbacks.OnFailure<Exception>() {
                        @Override
                        public void handleFailure(Exception e) {
                            PhoneDialogAction.this.showError();
                        }
                    });
                    // Listeners are told right after the lookup is requested, whatever its result.
                    notifyListeners();
                    return;
                case COPY_TO_CLIPBOARD:
                    this.clipboard.setText(this.phone.getNumber());
                    this.clipboard.execute();
                    this.feedbackProvider.makeToast(R.string.telco_profile_number_copied, Toast.LENGTH_SHORT).show();
                    return;
                default:
                    return;
            }
        } catch (IndexOutOfBoundsException ex) {
            LoggerFactory.getLogger().e(PhoneDialogAction.class.getSimpleName(), ex.getMessage(), ex);
        }
    }

    private void setPreferredNumber(CloudContact cloudContact) {
        // On success the navigator is told that the phone changed.
        this.phoneRepository.setPreferredPhone(this.phone, cloudContact).onSuccess(new SuccessCallbacks.OnSuccess<Void>() {
            @Override
            public void handleSuccess(Void value) {
                PhoneDialogAction.this.navigator.onPhoneUpdated();
            }
        }).onFailure(new FailureCallbacks.OnFailure<Exception>() {
            @Override
            public void handleFailure(Exception e) {
                PhoneDialogAction.this.showError();
            }
        });
    }

    private void showError() {
        // Uses Toast directly with a long duration, whereas the copy feedback goes through
        // feedbackProvider.
        Toast.makeText(this.context, R.string.telco_profile_preferred_error, Toast.LENGTH_LONG).show();
    }

    private void notifyListeners() {
        for (PhoneDialogActionListener listener : this.listeners) {
            listener.onPreferredNumberSelected(this.phone);
        }
    }

    /**
     * The preferred option is offered only when the phone is not already preferred and a cloud
     * contact id is known, and copy always comes last. For example, a preferred phone gives only
     * [COPY_TO_CLIPBOARD], so index 0 copies; otherwise index 0 sets the preferred number and
     * index 1 copies.
     */
    private void buildOptions() {
        this.options.clear();
        if (!this.phone.isPreferred() && this.cloudContactId != null) {
            this.options.add(PhoneDialogActionOption.SET_PREFERRED_NUMBER);
        }
        this.options.add(PhoneDialogActionOption.COPY_TO_CLIPBOARD);
    }

    /**
     * Labels are filled in list order, so dialog index i matches options.get(i).
     */
    private CharSequence[] getOptionLabels() {
        CharSequence[] labels = new CharSequence[this.options.size()];
        int i = 0;
        Iterator<PhoneDialogActionOption> iterator = this.options.iterator();
        while (iterator.hasNext()) {
            labels[i] = iterator.next().getMenuItemString(this.context);
            i++;
        }
        return labels;
    }

    /**
     * Each option keeps the string resource used as its dialog label.
     */
    public enum PhoneDialogActionOption {
        SET_PREFERRED_NUMBER(R.string.telco_profile_set_preferred),
        COPY_TO_CLIPBOARD(R.string.telco_profile_copy_number);
        
        private final int resId;

        private PhoneDialogActionOption(int resId) {
            this.resId = resId;
        }

        String getMenuItemString(Context context) {
            return context.getResources().getString(this.resId);
        }
    }
}
