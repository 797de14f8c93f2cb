package com.elrefen.messenger.global.novum.ui.view;

import android.app.Activity;

/**
 * The start screen of the newer login flow.
 */
public class StartActivity extends Activity {

    /** Login is done here: leave the start screen for the screen beneath. */
    public void proceed() {
        finish();
    }
}
