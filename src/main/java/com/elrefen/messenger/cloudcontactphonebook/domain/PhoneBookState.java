/*
 * The two phone book states: ready, or still needing a permission.
 */
package com.elrefen.messenger.cloudcontactphonebook.domain;

public enum PhoneBookState {
    READY,
    NEEDS_PERMISSION
}
