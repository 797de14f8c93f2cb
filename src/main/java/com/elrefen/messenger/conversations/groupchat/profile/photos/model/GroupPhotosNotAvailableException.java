/*
 * Checked exception with no message, cause or fields of its own.
 */
package com.elrefen.messenger.conversations.groupchat.profile.photos.model;

public class GroupPhotosNotAvailableException extends Exception {}
