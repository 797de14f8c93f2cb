package com.elrefen.messenger.ui.activity;

import com.elrefen.messenger.R;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import unnamed.ActivityComponent;
import unnamed.AlbumsListModule;
import unnamed.BaseActivity;
import unnamed.ComponentBuilder;

/**
 * The phone app's home, where screens return to when their flow ends and a logout restarts the
 * app (with the extra "extra_restart"). Its pages are not in the first commit: it shows the app's
 * name on its own toolbar (its theme has no action bar).
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is passed as parent only for layout params; false leaves the toolbar unattached
        // so setContentView adds it with those params.
        Toolbar toolbar = (Toolbar) getLayoutInflater().inflate(R.layout.toolbar_layout, findViewById(android.R.id.content), false);
        setContentView(toolbar, toolbar.getLayoutParams());
        setSupportActionBar(toolbar);
        // Set after setSupportActionBar, so the toolbar, now the action bar, shows the title.
        setTitle(R.string.app_name);
    }

    @Override
    protected ActivityComponent<MainActivity> createComponent(ComponentBuilder builder) {
        return builder.plus(new AlbumsListModule(this));
    }
}
