package com.elrefen.messenger.telcoprofile.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.elrefen.messenger.ui.component.view.AutoImageView;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Loads an avatar image from its URL into an ImageView, off the main thread: the placeholder shows
 * until the image is there (and stays if it can't be read); fit() decodes it no larger than the
 * view, centerCrop() crops it to fill the view.
 */
public final class AvatarImageLoader {

    /**
     * One thread for all loaders, so loads run one at a time, in the order into() was called.
     */
    private static final Executor LOADER = Executors.newSingleThreadExecutor();

    private final String url;
    private Drawable placeholder;
    private boolean fit;
    private boolean centerCrop;

    private AvatarImageLoader(String url) {
        this.url = url;
    }

    public static AvatarImageLoader load(Context context, String url) {
        return new AvatarImageLoader(url);
    }

    public AvatarImageLoader placeholder(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public AvatarImageLoader fit() {
        fit = true;
        return this;
    }

    public AvatarImageLoader centerCrop() {
        centerCrop = true;
        return this;
    }

    public void into(ImageView view) {
        // The placeholder goes in first, so it shows while loading and stays if the image can't be
        // read.
        view.setImageDrawable(placeholder);
        // Read on the main thread before the task starts; a view not laid out yet gives 0 and 0,
        // and the image then decodes at full size.
        int width = view.getWidth();
        int height = view.getHeight();
        Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(() -> {
            Bitmap bitmap = AutoImageView.decode(url, fit ? width : 0, fit ? height : 0);
            if (bitmap != null) {
                // The view may only be touched on the main thread, so the result is posted there.
                main.post(() -> {
                    if (centerCrop) {
                        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    view.setImageBitmap(bitmap);
                });
            }
        });
    }
}
