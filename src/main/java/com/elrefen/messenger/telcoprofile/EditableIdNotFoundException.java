/*
 * Checked exception that carries only the message handed to Exception.
 */
package com.elrefen.messenger.telcoprofile;

public class EditableIdNotFoundException extends Exception {
    public EditableIdNotFoundException(String errorMsg) {
        super(errorMsg);
    }
}
