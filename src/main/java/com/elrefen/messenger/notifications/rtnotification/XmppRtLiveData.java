/*
 * Adds no members of its own and only extends CommentInfo.
 */
package com.elrefen.messenger.notifications.rtnotification;

import com.elrefen.messenger.core.operations.apiResponse.common.CommentInfo;

public class XmppRtLiveData extends CommentInfo {
}
