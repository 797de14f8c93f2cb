/*
 * An ImageView that loads a chat media image into itself through ImageLoader. loadImageWithOptions
 * builds one request: a placeholder from defaultUrl or a fallback drawable, an optional transform,
 * a rotation for content URIs, and a size taken from the fallback drawable when url is null, then
 * applies default options before the request targets this view. The two deprecated methods wrap a
 * singleton and URI parsing and are protected, so subclasses can override them.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.util.gfx.ImageUtils;

import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.ImageTransform;

public class ChatMediaBubbleImageView extends ImageView {


	public ChatMediaBubbleImageView(Context context) {
		super(context);
	}

	public ChatMediaBubbleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatMediaBubbleImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}


	public void loadImage(String url, String defaultUrl) {
		loadImageWithOptions(url, defaultUrl, false);
	}

	public void loadImageWithOptions(String url, String defaultUrl, boolean doTransformation) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		ImageRequest imageRequest = imageLoader.load(url);
		if (defaultUrl != null) {
			// ImageUtils reads the placeholder bitmap right here, on the calling thread.
			Bitmap defaultBitmap = getImageUtilsInstance().loadBitmap(defaultUrl);
			Drawable defaultDrawable = new BitmapDrawable(defaultBitmap);
			imageRequest.setPlaceholder(defaultDrawable);
		} else {
			imageRequest.setPlaceholderResource(R.drawable.chat_app_bar_media_failed);
		}

		if (doTransformation) {
			imageRequest.transform(new ImageTransform());
		}

		if (isContentUri(url)) {
			applyUriTransform(url, imageRequest);
		}

		// With no url, the request is resized to the fallback drawable's minimum width and height.
		if (url == null) {
			final Drawable drawable = getContext().getResources().getDrawable(R.drawable.chat_app_bar_media_failed);
			int width = drawable.getMinimumWidth();
			int height = drawable.getMinimumHeight();
			imageRequest.resize(width, height);
		}

		imageRequest.applyDefaultOptions();
		imageRequest.into(this);
	}

	private void applyUriTransform(String url, ImageRequest imageRequest) {
		Uri uri = parseUri(url);
		float rotation = getImageUtilsInstance().getRotation(uri);
		if (rotation != 0) {
		    imageRequest.rotate(rotation);
		}
	}

	private boolean isContentUri(String url) {
		return url != null && url.startsWith("content://");
	}

    @Deprecated
    protected ImageUtils getImageUtilsInstance() {
        return ImageUtils.getInstance();
    }

    @Deprecated
    protected Uri parseUri(String url) {
        return Uri.parse(url);
    }
}
