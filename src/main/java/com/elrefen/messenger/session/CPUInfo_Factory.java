/*
 * Singleton enum provider that builds a new CPUInfo on every get; create returns its one instance.
 */
package com.elrefen.messenger.session;

import unnamed.CPUInfo;
import javax.inject.Provider;

public enum CPUInfo_Factory implements Provider<CPUInfo> {
    INSTANCE;

    @Override
    public CPUInfo get() {
        return new CPUInfo();
    }

    public static Provider<CPUInfo> create() {
        return INSTANCE;
    }
}
