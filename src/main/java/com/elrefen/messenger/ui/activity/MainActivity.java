package com.elrefen.messenger.ui.activity;

import android.app.Activity;

/**
 * The phone app's main screen, as far as the first commit names it: the screen a logout restarts
 * the app on (with the extra "extra_restart").
 */
public class MainActivity extends Activity {
}
