/*
 * Unchecked exception, built with or without a message; callers need not declare it.
 */
package com.elrefen.messenger.callsaving.exception;

public class CallSavingAPIClientException extends RuntimeException {

    public CallSavingAPIClientException() {
        super();
    }

    public CallSavingAPIClientException(String message) {
        super(message);
    }

}
