package com.elrefen.messenger.core.operations.apiResponse.common;

import java.io.Serializable;

/**
 * Serializable type with no fields, the base of the real-time live data the XMPP notifications
 * carry.
 */
public class CommentInfo implements Serializable {
}
