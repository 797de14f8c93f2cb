/*
 * Names the two phone book modes: full actions, or no secondary actions.
 */
package com.elrefen.messenger.cloudcontactphonebook.domain;

public enum PhoneBookPermissionMode {
    FULL_ACTIONS,
    NO_SECONDARY_ACTIONS
}
