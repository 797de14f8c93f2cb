package com.elrefen.messenger.ui.component.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's image view for pictures that load on their own.
 */
public class AutoImageView extends ImageView {

    /**
     * A cached pool runs loads side by side, so they can finish out of order; the loadingUrl check
     * below drops stale results.
     */
    private static final Executor LOADER = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The url of the latest load: an earlier load that ends later is dropped. */
    private String loadingUrl;

    public AutoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the placeholder (scale type by ordinal {@code placeholderScaleType}) while the image at
     * {@code url} loads, then the image ({@code imageScaleType}); a scalable image is decoded down
     * to the view's size. If it can't be loaded the placeholder stays.
     */
    public void loadImage(final String url, int placeholder, int placeholderScaleType, final int imageScaleType,
            final boolean scalable) {
        // Set on the main thread, and the posted check also runs there, so this field needs no
        // lock.
        loadingUrl = url;
        // An ordinal outside ScaleType.values() throws; the same holds for imageScaleType below.
        setScaleType(ScaleType.values()[placeholderScaleType]);
        setImageResource(placeholder);
        final int width = getWidth();
        final int height = getHeight();
        LOADER.execute(() -> {
            final Bitmap bitmap = decode(url, scalable ? width : 0, scalable ? height : 0);
            MAIN.post(() -> {
                // Only the latest url wins: after loading A then B, a late A result is dropped.
                if (bitmap != null && url.equals(loadingUrl)) {
                    setScaleType(ScaleType.values()[imageScaleType]);
                    setImageBitmap(bitmap);
                }
            });
        });
    }

    /** The image at {@code url}, decoded down towards width x height when both are given; null if it can't be read. */
    public static Bitmap decode(String url, int width, int height) {
        byte[] bytes;
        // A malformed url and a failed read are both IOExceptions, and both give null.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Read fully into memory because the bytes are decoded twice, once for bounds and once
            // for pixels.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        } catch (IOException e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With either size 0 the image decodes at full size.
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int sampleSize = 1;
            // Doubles while half the size still covers the view. For 4000x3000 into 500x400: 2,
            // then 4; at 8, 375 < 400 stops it, giving 1000x750. An image that can't be read keeps
            // 1, and the final decode returns null.
            while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
            // Fresh options clear inJustDecodeBounds, so this decode returns pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
