/*
 * Wrapper holding one final AvatarRenderInfo reference, built only through the static create
 * method because the constructor is private; GroupConversation makes a new one rather than editing
 * it.
 */
package com.elrefen.chat.data;

import com.elrefen.chat.data.avatarrenderInfo.AvatarRenderInfo;

import java.io.Serializable;

public class ChatAvatar implements Serializable {

	private final AvatarRenderInfo renderInfo;

	public static ChatAvatar create(AvatarRenderInfo renderInfo) {
		return new ChatAvatar(renderInfo);
	}

	private ChatAvatar(AvatarRenderInfo avatarRenderInfo) {
		this.renderInfo = avatarRenderInfo;
	}

	public AvatarRenderInfo getRenderInfo() {
		return renderInfo;
	}

	@Override
	public String toString() {
		return "ChatAvatar [renderInfo=" + renderInfo + "]";
	}
}
