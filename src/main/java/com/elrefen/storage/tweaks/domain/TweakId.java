package com.elrefen.storage.tweaks.domain;

/**
 * Names a tweak; its key is the preference key its value is stored under.
 */
public interface TweakId {
    /**
     * Tweaks with the same key share one stored value.
     */
    String getKey();
}
