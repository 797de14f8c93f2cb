/*
 * Lets code trigger a preference's click handling without a click: execute calls the stored
 * listener, passing no preference.
 */
package unnamed;

import android.support.v7.preference.Preference;

/**
 * Runs a preference's click listener when executed.
 */
public class PreferenceTask {

    private Preference.OnPreferenceClickListener listener;

    public void setOnPreferenceClickListener(Preference.OnPreferenceClickListener listener) {
        this.listener = listener;
    }

    public void execute() {
        listener.onPreferenceClick(null);
    }
}
