package com.elrefen.messenger.global.novum.ui.view;

/**
 * The start screen of the newer login flow: the login flow's start screen.
 */
public class StartActivity extends com.elrefen.messenger.global.login.view.StartActivity {
}
