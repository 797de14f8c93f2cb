package com.elrefen.messenger.verifyphone.domain;

/**
 * Verifying the phone number failed.
 */
public enum VerifyPhoneNumberError {
    /**
     * The only value: every failure maps here, whatever its cause.
     */
    GENERIC_ERROR
}
