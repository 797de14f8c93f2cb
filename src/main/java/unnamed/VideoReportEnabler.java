package unnamed;

import android.content.Context;
import android.media.projection.MediaProjectionManager;
import android.support.v4.app.Fragment;

import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

/**
 * Turns on video bug reports: asks the user to let the app record the screen; the screen hears
 * the answer under its request code (see {@link ActivityResultHandler}).
 */
public class VideoReportEnabler {

    public ActionCommand create(final Fragment fragment, final int requestCode) {
        return () -> {
            // The context is read when the command runs, so the fragment must still be attached
            // then.
            MediaProjectionManager projection =
                    (MediaProjectionManager) fragment.getContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // The answer comes back to this fragment under requestCode.
            fragment.startActivityForResult(projection.createScreenCaptureIntent(), requestCode);
        };
    }
}
