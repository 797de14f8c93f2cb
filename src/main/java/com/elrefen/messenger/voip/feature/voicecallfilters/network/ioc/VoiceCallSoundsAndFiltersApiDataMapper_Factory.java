package com.elrefen.messenger.voip.feature.voicecallfilters.network.ioc;

import unnamed.Factory;
import unnamed.VoiceCallSoundsAndFiltersApiDataMapper;

/**
 * Enum singleton factory; each get() returns a new mapper.
 */
public enum VoiceCallSoundsAndFiltersApiDataMapper_Factory implements Factory<VoiceCallSoundsAndFiltersApiDataMapper> {
    INSTANCE;

    @Override
    public VoiceCallSoundsAndFiltersApiDataMapper get() {
        return new VoiceCallSoundsAndFiltersApiDataMapper();
    }

    public static Factory<VoiceCallSoundsAndFiltersApiDataMapper> create() {
        return INSTANCE;
    }
}
