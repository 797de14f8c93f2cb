package com.elrefen.chat.data.avatarrenderInfo;

public class IndividualAvatarRenderInfo extends AvatarRenderInfo {

	private String url;

	/**
	 * Render type is fixed to RENDER_UNKNOWN_ELREFEN_USER whatever the url.
	 */
	public IndividualAvatarRenderInfo(String url, AvatarPlaceholder missingAvatarType) {
		super(AvatarRenderInfo.RenderType.RENDER_UNKNOWN_ELREFEN_USER, missingAvatarType);
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

}
