/*
 * Render info fixed to RENDER_GROUP_CHAT_AVATAR, carrying a key, a primary URL and a secondary
 * URL, each replaceable through a setter. The one-argument constructor leaves all three null;
 * GroupConversation.getAvatar copies them into a new instance whenever it refreshes the
 * placeholder.
 */
package com.elrefen.chat.data.avatarrenderInfo;

public class GroupAvatarRenderInfo extends AvatarRenderInfo {

	private String mKey;
	private String url;
	private String secondaryUrl;

	public GroupAvatarRenderInfo(AvatarPlaceholder missingAvatarType) {
		this(null, null, null, missingAvatarType);
	}

	public GroupAvatarRenderInfo(String key, String primaryUrl, String secondaryUrl, AvatarPlaceholder missingAvatarType) {
		super(AvatarRenderInfo.RenderType.RENDER_GROUP_CHAT_AVATAR, missingAvatarType);
		this.mKey = key;
		this.url = primaryUrl;
		this.secondaryUrl = secondaryUrl;
	}

	public String getKey() {
		return mKey;
	}

	public void setKey(String key) {
		this.mKey = key;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSecondaryUrl() {
		return secondaryUrl;
	}

	public void setSecondaryUrl(String url) {
		this.secondaryUrl = url;
	}

}
