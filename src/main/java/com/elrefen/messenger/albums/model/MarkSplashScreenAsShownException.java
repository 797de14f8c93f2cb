/*
 * Checked exception that always carries one fixed message about the splash screen.
 */
package com.elrefen.messenger.albums.model;

public class MarkSplashScreenAsShownException extends Exception {
    public MarkSplashScreenAsShownException() {
        super("Error trying to mark the splash screen as shown.");
    }
}
