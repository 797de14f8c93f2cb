/*
 * Turns the video report flag off by writing false under ActivityResultHandler's key in the global
 * preferences.
 */
package unnamed;

import android.content.SharedPreferences;

import com.elrefen.commons.storage.Global;

import javax.inject.Inject;

/**
 * Turns video bug reports off.
 */
public class VideoReportOffUseCase {

    private final SharedPreferences preferences;

    @Inject
    public VideoReportOffUseCase(@Global SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void execute() {
        // apply updates the in-memory value at once, so later reads see false before the disk
        // write ends.
        preferences.edit().putBoolean(ActivityResultHandler.VIDEO_REPORT, false).apply();
    }
}
