/*
 * Enumerates the ways authentication can fail and says which of them warrant retrying the API
 * request.
 */
package com.elrefen.neo.core.requestsender;

public enum AuthenticationFailure {
    SESSION_INVALIDATED,
    TOKEN_EXPIRED,
    WRONG_CREDENTIALS,
    SOCIAL_BAD_LOGIN,
    SOCIAL_USER_NOT_REGISTERED,
    LATCH_LOCKED,
    UNKNOWN_ERROR,
    ACCOUNT_DEACTIVATED;

    /**
     * Only SESSION_INVALIDATED and TOKEN_EXPIRED return true, and a null argument throws
     * NullPointerException from the switch.
     */
    public static boolean shouldRetryApiRequest(AuthenticationFailure result) {
        switch (result) {
            case SESSION_INVALIDATED:
            case TOKEN_EXPIRED:
                return true;
            default:
                return false;
        }
    }
}
