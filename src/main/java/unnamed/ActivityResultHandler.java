package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.elrefen.commons.storage.Global;

import javax.inject.Inject;

/**
 * The answer to the screen-recording request of video bug reports: they stay on only if the user
 * allowed the recording.
 */
public class ActivityResultHandler {

    static final String VIDEO_REPORT = "bug_video_report";

    private final SharedPreferences preferences;

    @Inject
    public ActivityResultHandler(@Global SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void handle(ActivityResult result) {
        // Any code but RESULT_OK, a cancel included, turns video reports off. apply() writes in
        // the background.
        preferences.edit().putBoolean(VIDEO_REPORT, result.getResultCode() == Activity.RESULT_OK).apply();
    }
}
