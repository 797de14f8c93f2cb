/*
 * Builder picks createAutoDismiss with a delay only for AUTODISMISS.
 */
package com.elrefen.interactivenotifications.model;

public enum NotificationType {DEFAULT, STICKY, AUTODISMISS}
