package com.elrefen.messenger.voip.feature.voicecallfilters.storage.ioc;

/**
 * Checked exception marking that sounds and filters cannot be provided.
 */
public class VoiceCallSoundsAndFiltersNotAvailableException extends Exception {
}
