package unnamed;

import android.widget.TextView;

import com.elrefen.messenger.conversations.groupchat.creatorpreview.view.GroupProfileDetailFragment;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

/**
 * The listener of a text field's keyboard action (done, next...): runs the command.
 */
public final class EditorActionFactory {

    private EditorActionFactory() {
    }

    /**
     * The listener reports the action as consumed exactly when
     * GroupProfileDetailFragment.handleEditorAction returns true for this command.
     */
    public static TextView.OnEditorActionListener create(ActionCommand command) {
        return (textView, actionId, event) -> GroupProfileDetailFragment.handleEditorAction(command, textView, actionId, event);
    }
}
