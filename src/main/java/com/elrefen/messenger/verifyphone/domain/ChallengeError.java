package com.elrefen.messenger.verifyphone.domain;

/**
 * Asking for the phone-verification challenge failed.
 */
public enum ChallengeError {
    /**
     * The only value: every failure maps here, whatever its cause.
     */
    GENERIC_ERROR
}
