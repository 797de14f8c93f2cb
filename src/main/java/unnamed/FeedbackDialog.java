package unnamed;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * A plain alert dialog in the app's theme.
 */
public class FeedbackDialog extends AlertDialog {

    /**
     * Takes its theme from the context, since no theme id is passed.
     */
    public FeedbackDialog(Context context) {
        super(context);
    }
}
