/*
 * Render info with no data of its own; it fixes the render type to RENDER_MSISDN.
 */
package com.elrefen.chat.data.avatarrenderInfo;

public class TelcoAvatarRenderInfo extends AvatarRenderInfo{

	public TelcoAvatarRenderInfo(AvatarPlaceholder missingAvatarType) {
		super(AvatarRenderInfo.RenderType.RENDER_MSISDN, missingAvatarType);
	}
}
