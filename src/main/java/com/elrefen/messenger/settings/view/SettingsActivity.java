package com.elrefen.messenger.settings.view;

import android.os.Bundle;

import com.elrefen.messenger.R;

import unnamed.ActivityComponent;
import unnamed.BaseActivity;
import unnamed.ComponentBuilder;
import unnamed.ScreenName;

/**
 * Hosts the settings screen, {@link SettingsFragment}.
 */
@ScreenName(value = "SettingsActivity")
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_title);
        initNavigation();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    @Override
    protected ActivityComponent<SettingsActivity> createComponent(ComponentBuilder builder) {
        return builder.plus();
    }
}
