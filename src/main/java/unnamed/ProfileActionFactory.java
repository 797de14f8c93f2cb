package unnamed;

import android.content.Context;

import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

/**
 * Turns a profile action into the command that opens its screen.
 */
public class ProfileActionFactory {

    public ActionCommand create(Context context, ProfileAction action) {
        // Starts nothing now; the activity opens each time the command runs.
        return () -> context.startActivity(action.getIntent());
    }
}
