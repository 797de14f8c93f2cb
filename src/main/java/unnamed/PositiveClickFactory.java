package unnamed;

import android.content.DialogInterface;

import com.elrefen.messenger.conversations.groupchat.creatorpreview.view.GroupProfileDetailFragment;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

/**
 * The listener of a two-choice dialog's accepting button: closes the dialog, then runs the command.
 */
public final class PositiveClickFactory {

    private PositiveClickFactory() {
    }

    public static DialogInterface.OnClickListener create(ActionCommand command) {
        // The command is captured when the listener is made; the dialog and pressed button are
        // passed on as received.
        return (dialog, which) -> GroupProfileDetailFragment.dismissAndRunOnClick(command, dialog, which);
    }
}
