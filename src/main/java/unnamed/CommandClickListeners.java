package unnamed;

import android.view.View;

import com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.text.TextBubbleView;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

/**
 * Click listeners that run a bubble's command through the bubble's static hook.
 */
public final class CommandClickListeners {

    private CommandClickListeners() {
    }

    public static View.OnClickListener create(ActionCommand command) {
        // Every click runs the same command again, passing the clicked view to the bubble's hook.
        return v -> TextBubbleView.runCommand(command, v);
    }
}
