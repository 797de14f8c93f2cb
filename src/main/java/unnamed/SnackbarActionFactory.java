package unnamed;

import android.view.View;

import com.elrefen.messenger.conversations.groupchat.creatorpreview.view.GroupProfileDetailFragment;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

/**
 * The listener of a snackbar's action: runs the command.
 */
public final class SnackbarActionFactory {

    private SnackbarActionFactory() {
    }

    public static View.OnClickListener create(ActionCommand command) {
        // The command runs through the fragment's click helper, which is given the clicked view.
        return view -> GroupProfileDetailFragment.runCommandOnClick(command, view);
    }
}
