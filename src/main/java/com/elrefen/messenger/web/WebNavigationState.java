package com.elrefen.messenger.web;

/**
 * Readiness of web navigation: not ready, ready or failed.
 */
public enum WebNavigationState {
    NOT_READY, READY, ERROR
}
