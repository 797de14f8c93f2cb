package com.elrefen.messenger.global.novum.domain.model;

/**
 * Signing up failed.
 */
public enum SignUpError {
    /**
     * The only constant, so every sign-up failure reads as this one.
     */
    LOGIN_FAILED
}
