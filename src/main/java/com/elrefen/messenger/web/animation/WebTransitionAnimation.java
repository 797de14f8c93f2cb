/*
 * Enumerates three transition values, FORWARD, BACK and DEFAULT, with no behaviour attached.
 */
package com.elrefen.messenger.web.animation;

public enum WebTransitionAnimation {
    FORWARD,
    BACK,
    DEFAULT;
}
