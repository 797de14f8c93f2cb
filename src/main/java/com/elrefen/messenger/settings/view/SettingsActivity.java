/*
 * Shows SettingsFragment in the activity's content area. On back, a fragment shown there that
 * listens for back handles it first and the settings title is restored, before the usual back
 * handling runs.
 */
package com.elrefen.messenger.settings.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elrefen.messenger.R;

import unnamed.ActivityComponent;
import unnamed.BackPressListener;
import unnamed.BaseActivity;
import unnamed.ComponentBuilder;
import unnamed.ScreenName;

/**
 * Hosts the settings screen, {@link SettingsFragment}, and the call-saving screen it opens.
 */
@ScreenName(value = "SettingsActivity")
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_title);
        initNavigation();
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    /** A screen shown over the settings that acts on back is told first. */
    @Override
    public void onBackPressed() {
        Fragment shown = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (shown instanceof BackPressListener) {
            ((BackPressListener) shown).onBackPressed();
            setTitle(R.string.settings_title);
        }
        // This runs whether or not the fragment handled back, so the default back handling still
        // follows.
        super.onBackPressed();
    }

    @Override
    protected ActivityComponent<SettingsActivity> createComponent(ComponentBuilder builder) {
        return builder.plus();
    }
}
