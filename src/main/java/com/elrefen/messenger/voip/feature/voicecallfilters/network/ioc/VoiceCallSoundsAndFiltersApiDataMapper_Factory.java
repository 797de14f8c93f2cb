package com.elrefen.messenger.voip.feature.voicecallfilters.network.ioc;

import javax.inject.Provider;
import unnamed.VoiceCallSoundsAndFiltersApiDataMapper;

/**
 * Enum singleton factory; each get() returns a new mapper.
 */
public enum VoiceCallSoundsAndFiltersApiDataMapper_Factory implements Provider<VoiceCallSoundsAndFiltersApiDataMapper> {
    INSTANCE;

    @Override
    public VoiceCallSoundsAndFiltersApiDataMapper get() {
        return new VoiceCallSoundsAndFiltersApiDataMapper();
    }

    public static Provider<VoiceCallSoundsAndFiltersApiDataMapper> create() {
        return INSTANCE;
    }
}
