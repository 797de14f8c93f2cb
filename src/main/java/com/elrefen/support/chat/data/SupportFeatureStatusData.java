package com.elrefen.support.chat.data;

/**
 * Whether the support chat feature is available to the user.
 */
public class SupportFeatureStatusData {
}
