/*
 * Checked exception that always carries one fixed message about zipped photos.
 */
package com.elrefen.messenger.albums.model;

public class SendZippedPhotosByEmailException extends Exception {
    public SendZippedPhotosByEmailException() {
        super("Error trying to send zipped photos by email.");
    }
}
