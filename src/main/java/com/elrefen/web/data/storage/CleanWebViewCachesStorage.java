/*
 * Holds two flags in one injected singleton: whether a web view cache clean is wanted, and whether
 * one has been done. Both start false and live only in memory.
 */
package com.elrefen.web.data.storage;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class CleanWebViewCachesStorage {

    public boolean cleaned;
    public boolean shouldClean;

    @Inject
    public CleanWebViewCachesStorage() { }

    public final boolean isCleaned() {
        return cleaned;
    }

    /**
     * One-way: no method here sets cleaned back to false.
     */
    public final void markCleaned() {
        this.cleaned = true;
    }

    public final boolean isShouldClean() {
        return shouldClean;
    }

    public final void setShouldClean(boolean shouldClean) {
        this.shouldClean = shouldClean;
    }
}
