package unnamed;

import android.content.DialogInterface;

import com.elrefen.messenger.conversations.groupchat.creatorpreview.view.GroupProfileDetailFragment;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

/**
 * The listener of a confirmation dialog's button: closes the dialog, then runs the command.
 */
public final class AlertClickFactory {

    private AlertClickFactory() {
    }

    public static DialogInterface.OnClickListener create(ActionCommand command) {
        // Each listener holds its own command; the dialog and the button index go straight to the
        // fragment's static hook.
        return (dialog, which) -> GroupProfileDetailFragment.runAndDismissOnClick(command, dialog, which);
    }
}
