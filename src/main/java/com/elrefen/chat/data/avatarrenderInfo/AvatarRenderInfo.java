package com.elrefen.chat.data.avatarrenderInfo;

import java.io.Serializable;

/**
 * How an avatar is drawn: its render type picks the view's way of drawing it, and the placeholder
 * is what shows while there is no picture.
 */
public abstract class AvatarRenderInfo implements Serializable {

	/**
	 * Serialised by constant name, so renaming a constant breaks reading back stored instances.
	 */
	public enum RenderType {
		RENDER_CLOUD_CONTACT, RENDER_GROUP_CHAT_AVATAR, RENDER_UNKNOWN_ELREFEN_USER, RENDER_MUC, RENDER_MSISDN
	}

	private final RenderType renderType;
	private final AvatarPlaceholder missingAvatarType;

	/**
	 * Subclasses fix the render type. The placeholder is shown while no picture is available.
	 */
	protected AvatarRenderInfo(RenderType renderType, AvatarPlaceholder missingAvatarType) {
		this.renderType = renderType;
		this.missingAvatarType = missingAvatarType;
	}

	public RenderType getRenderType() {
		return renderType;
	}
}
