/*
 * Render info whose type is always RENDER_MUC with the DEFAULT placeholder; it holds an Android
 * Bitmap that stays null until setBitmap supplies one.
 */
package com.elrefen.chat.data.avatarrenderInfo;

import android.graphics.Bitmap;

public class MUCAvatarRenderInfo extends AvatarRenderInfo {

	private Bitmap mBitmap;

	public MUCAvatarRenderInfo() {
		super(AvatarRenderInfo.RenderType.RENDER_MUC, AvatarPlaceholder.DEFAULT);
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.mBitmap = bitmap;
	}

}
