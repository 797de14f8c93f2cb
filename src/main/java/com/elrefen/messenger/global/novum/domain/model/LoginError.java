package com.elrefen.messenger.global.novum.domain.model;

/**
 * Logging in failed.
 */
public enum LoginError {
    /**
     * The only constant, so callers cannot tell one failure from another.
     */
    UNKNOWN
}
