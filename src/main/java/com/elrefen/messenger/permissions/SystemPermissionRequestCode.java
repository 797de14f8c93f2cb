package com.elrefen.messenger.permissions;

/**
 * The request codes of the app's system permission requests.
 */
public enum SystemPermissionRequestCode {
    VOZ_DIGITAL(1);

    private final int index;

    SystemPermissionRequestCode(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
