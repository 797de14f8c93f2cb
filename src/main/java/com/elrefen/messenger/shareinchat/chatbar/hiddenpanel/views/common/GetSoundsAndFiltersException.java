package com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views.common;

/**
 * Exception thrown when the {@link SoundAndFilterInteractor} fails 
 */
public class GetSoundsAndFiltersException extends Exception {
}
