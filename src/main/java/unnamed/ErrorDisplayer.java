package unnamed;

import android.content.Context;
import android.widget.Toast;

import javax.inject.Inject;

/**
 * Shows an error message as a toast, long or short, in place of the one it showed before or
 * beside it.
 */
public class ErrorDisplayer {

    private final Context context;
    private Toast shown;

    @Inject
    public ErrorDisplayer(Context context) {
        this.context = context;
    }

    /**
     * Without replacePrevious the earlier toast stays up and the new one is queued behind it.
     * Either way only the newest is kept for cancelling.
     */
    public void showError(int messageResId, boolean longDuration, boolean replacePrevious) {
        if (replacePrevious && shown != null) {
            shown.cancel();
        }
        shown = Toast.makeText(context, messageResId, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        shown.show();
    }
}
