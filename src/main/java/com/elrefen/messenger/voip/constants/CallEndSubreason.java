/*
 * Gives finer causes for a call ending, mostly signalling, media and timeout failures.
 */
package com.elrefen.messenger.voip.constants;

public enum CallEndSubreason {
    NO_SUBREASON,
    CONNECTIVITY_ERROR_SIGNAL,
    GENERAL_ERROR_SIGNAL,
    MEDIA_ERROR_SESSION_DESCRIPTION_SETTING,
    MEDIA_ERROR_DROPPED,
    SESSION_TERMINATE_SIGNAL,
    TIMEOUT_SIGNAL
}
