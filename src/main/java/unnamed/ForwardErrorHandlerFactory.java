package unnamed;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.elrefen.messenger.R;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

import javax.inject.Inject;

/**
 * Makes the handling of a failed forward: a dialog that says the message could not be forwarded.
 */
public class ForwardErrorHandlerFactory {

    @Inject
    public ForwardErrorHandlerFactory() {
    }

    /**
     * Nothing runs until the command executes, and each run shows a new dialog. forwardError is
     * not read, so every failure gets the same text.
     */
    public ActionCommand create(final Context context, final ForwardError forwardError) {
        return () -> new AlertDialog.Builder(context)
                .setMessage(R.string.forward_error)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
