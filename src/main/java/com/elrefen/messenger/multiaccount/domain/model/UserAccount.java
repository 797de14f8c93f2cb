package com.elrefen.messenger.multiaccount.domain.model;

/**
 * One of the user accounts signed in on this device.
 */
public class UserAccount {
}
