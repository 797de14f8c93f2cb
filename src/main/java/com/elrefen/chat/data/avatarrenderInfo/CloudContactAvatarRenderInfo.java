/*
 * Render info for a cloud contact avatar: it fixes the render type to RENDER_CLOUD_CONTACT and
 * adds one image URL beside the placeholder.
 */
package com.elrefen.chat.data.avatarrenderInfo;

public class CloudContactAvatarRenderInfo extends AvatarRenderInfo{

	private final String url;

	public CloudContactAvatarRenderInfo(String url, AvatarPlaceholder missingAvatarType) {
		super(AvatarRenderInfo.RenderType.RENDER_CLOUD_CONTACT, missingAvatarType);
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

}
