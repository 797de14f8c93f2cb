package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.R;
import com.elrefen.messenger.notifications.interactivenotifications.messenger.model.ChatNotificationMessage;
import com.elrefen.messenger.voip.VoipCaller;
import com.elrefen.messenger.voip.domain.LastCallInfoData.OriginCall;

/**
 * Calls a participant from a screen: the call is placed through the VoIP caller; once it is
 * running the action is over (the dismiss listener is told), and a call that could not be placed
 * is told in a dialog whose dismissal ends the action.
 */
public class CallAction {

    private final Logger logger = LoggerFactory.getLogger();
    private final Activity activity;
    private final OriginCall origin;
    private final Participant participant;
    private final ChatNotificationMessage.Type messageType;
    private final DialogInterface.OnDismissListener dismissListener;
    private final VoipCaller voipCaller;

    /**
     * Package-private: the factory makes the action and wires the caller's running callback to
     * onCallRunning.
     */
    CallAction(Activity activity, OriginCall origin, Participant participant, ChatNotificationMessage.Type messageType,
            DialogInterface.OnDismissListener dismissListener, VoipCaller voipCaller) {
        this.activity = activity;
        this.origin = origin;
        this.participant = participant;
        this.messageType = messageType;
        this.dismissListener = dismissListener;
        this.voipCaller = voipCaller;
    }

    public void execute() {
        // Any result other than OK means the call was not placed, and the user is told in a
        // dialog.
        VoipCaller.VoipCallerResult result = voipCaller.call(participant, participant.getJid());
        logger.v("CallAction", "call from " + origin + " (" + messageType + "): " + result);
        if (result != VoipCaller.VoipCallerResult.OK) {
            // Dismissing the dialog tells the listener, so the action ends on failure as well.
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.voip_call_not_placed)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(dismissListener)
                    .show();
        }
    }

    /** Runs once the call's intent went out: the action is over. */
    void onCallRunning() {
        // No dialog was shown on success, so the listener gets null and must accept it.
        dismissListener.onDismiss(null);
    }
}
