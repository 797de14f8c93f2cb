package com.elrefen.storage;

/**
 * Whether the storages take writes: unlocked until lock() is called.
 */
public class StoragesLockStatus {

    /**
     * volatile, so a lock() on one thread is seen at once on the others. Nothing unlocks, so a
     * lock lasts as long as the instance.
     */
    private volatile boolean unlocked = true;

    public boolean isUnlocked() {
        return unlocked;
    }

    public void lock() {
        unlocked = false;
    }
}
