/*
 * Shows a reminder dialog before an outgoing call and, once that dialog is dismissed, starts a
 * call of the type the caller already passed in. showCallChooser attaches the dismiss handling.
 * notifyDismissed first forwards the dismissal to the caller's listener and then calls
 * startChosenCall. That method routes to a VoIP action, the login screen or a GSM action. The
 * order matters: the caller's listener always runs before any call is started.
 */
package com.elrefen.messenger.voip.feature.osintegration.ui.view;

import com.elrefen.messenger.R;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import com.elrefen.messenger.global.login.view.StartActivity;
import com.elrefen.messenger.voip.domain.LastCallInfoData;
import com.elrefen.ui.feedback.FeedbackProvider;

import javax.inject.Inject;

import unnamed.AccountManager;
import unnamed.GsmCallActionProvider;
import unnamed.NativeCallLauncher;
import unnamed.VoipCallAction;
import unnamed.VoipCallActionProvider;

public class AlertCallPreferences {

    private final AccountManager sessionManager;
    private final GsmCallActionProvider gsmCallAction;
    private final VoipCallActionProvider voiceDigitalCallAction;
    private final NativeCallLauncher callTracker;
    private final FeedbackProvider dialogProvider;

    @Inject
    public AlertCallPreferences(AccountManager sessionManager,
                                GsmCallActionProvider gsmCallAction,
                                VoipCallActionProvider voiceDigitalCallAction,
                                NativeCallLauncher callTracker, FeedbackProvider dialogProvider) {
        this.sessionManager = sessionManager;
        this.gsmCallAction = gsmCallAction;
        this.voiceDigitalCallAction = voiceDigitalCallAction;
        this.callTracker = callTracker;
        this.dialogProvider = dialogProvider;
    }

    public void showCallChooser(OutgoingCallChooserActivity activity,
                                final Type callType,
                                Phone phone,
                                DialogInterface.OnDismissListener onDismissListener) {
        // The OK button only dismisses; the call starts from the dismiss listener, so any
        // dismissal of the dialog leads on to the call, not only a tap on OK.
        dialogProvider.makeFeedbackToast(R.string.outgoing_call_reminder_title).withMessage(R.string.outgoing_call_reminder_message)
                .withPositiveButton(R.string.voip_alert_ok, (dialog, which) -> dialog.dismiss())
                .show()
                .setOnDismissListener(dialog -> notifyDismissed(onDismissListener, activity, phone, callType, dialog));
    }

    public enum Type {VOZ_DIGITAL_CALL, GSM_CALL}

    private void notifyDismissed(DialogInterface.OnDismissListener onDismissListener,
                                 OutgoingCallChooserActivity activity,
                                 Phone phone, Type callType,
                                 DialogInterface dialog) {
        // A null listener is allowed; the call is still started afterwards.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
        startChosenCall(activity, phone, callType);
    }

    private void startChosenCall(OutgoingCallChooserActivity activity, Phone phone,
                                 Type callType) {
        // Recorded before routing, so it runs even when the VoIP branch diverts to login instead
        // of calling.
        callTracker.onCallTypeChosen();
        switch (callType) {
            case VOZ_DIGITAL_CALL:
                // Login only blocks the VoIP branch, and only when the account both requires
                // authentication and is not yet authenticated; GSM calls never check the session.
                if (sessionManager.requiresAuthentication() && !sessionManager.isAuthenticated()) {
                    openLoginScreen(activity);
                    break;
                }
                startVoiceDigitalCall(activity, phone);
                break;
            case GSM_CALL:
                startGsmCall(activity, phone);
                break;
        }
    }

    private void startVoiceDigitalCall(OutgoingCallChooserActivity activity, Phone phone) {
        // Unlike the direct path in OutgoingCallChooserActivity, this uses the popup origin and
        // passes false as the last argument; the activity fills two parameters.
        VoipCallAction action = voiceDigitalCallAction
                .create(activity, LastCallInfoData.OriginCall.OS_WITH_POPUP_CALL, phone, activity,
                        false);
        action.execute();
    }

    private void openLoginScreen(OutgoingCallChooserActivity action) {
        Context context = action.getApplicationContext();
        Intent intent = new Intent(context, StartActivity.class);
        // NEW_TASK is needed because the start comes from the application context rather than an
        // activity; CLEAR_TOP drops anything above an existing StartActivity in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        // The chooser closes after handing off to login, so no call is attempted on this path.
        action.finish();
    }

    private void startGsmCall(OutgoingCallChooserActivity activity, Phone phoneNumber) {
        this.gsmCallAction.create(phoneNumber, activity, LastCallInfoData.OriginCall
                .OS_WITH_POPUP_CALL).execute();
        // Only the GSM branch finishes the activity here; the VoIP branch does not.
        activity.finish();
    }
}
