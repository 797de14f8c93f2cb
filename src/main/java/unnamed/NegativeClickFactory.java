package unnamed;

import android.content.DialogInterface;

import com.elrefen.messenger.conversations.groupchat.creatorpreview.view.GroupProfileDetailFragment;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

/**
 * The listener of a two-choice dialog's rejecting button: runs the command (the dialog closes itself).
 */
public final class NegativeClickFactory {

    private NegativeClickFactory() {
    }

    public static DialogInterface.OnClickListener create(ActionCommand command) {
        // The dialog and the pressed button go to the fragment's helper along with the command.
        // Nothing is held here.
        return (dialog, which) -> GroupProfileDetailFragment.runCommandOnDialog(command, dialog, which);
    }
}
