package com.elrefen.messenger.permissions;

/**
 * The request codes the app asks the system for permissions with.
 */
public enum SystemPermissionRequestCode {
    CAMERA, GALLERY, VOZ_DIGITAL;

    public int getIndex() {
        // Codes start at 100, e.g. GALLERY gives 101. Reordering the constants changes the codes.
        return 100 + ordinal();
    }
}
