package com.elrefen.messenger.session;

import unnamed.CPUInfo;
import unnamed.Factory;

/**
 * Stateless singleton factory; every get returns a new CPUInfo.
 */
public enum CPUInfo_Factory implements Factory<CPUInfo> {
    INSTANCE;

    @Override
    public CPUInfo get() {
        return new CPUInfo();
    }

    public static Factory<CPUInfo> create() {
        return INSTANCE;
    }
}
