package com.elrefen.messenger.global.login.view;

import android.app.Activity;

/**
 * The screen the login flow starts from; other screens open it when the user must log in.
 */
public class StartActivity extends Activity {

    /** Login is done here: leave the start screen for the screen beneath. */
    public void proceed() {
        // Closing this screen returns to whichever screen opened it.
        finish();
    }

    /** Shows the start screen afresh. */
    public void refresh() {
        // Rebuilds the activity through its whole lifecycle.
        recreate();
    }
}
