package com.elrefen.storage.tweaks.domain;

/**
 * A tweak that took a new value.
 */
public final class TweakChange<T> {

    public final TweakId tweakId;
    public final T value;

    /**
     * Both fields are final; a new value needs a new TweakChange.
     */
    public TweakChange(TweakId tweakId, T value) {
        this.tweakId = tweakId;
        this.value = value;
    }
}
