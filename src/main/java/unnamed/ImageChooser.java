package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.elrefen.ioc.ForApplication;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

/**
 * Reads a chosen photo (the one the camera wrote, at the camera uri, or one from the gallery),
 * scaled down to at most 1024 pixels a side.
 */
public class ImageChooser {

    private static final int MAX_SIDE = 1024;

    private final Context context;
    private final CameraUriProvider cameraUriProvider;

    @Inject
    public ImageChooser(@ForApplication Context context, CameraUriProvider cameraUriProvider) {
        this.context = context;
        this.cameraUriProvider = cameraUriProvider;
    }

    public ResultHandler getResultHandler() {
        return result -> {
            // Always reads the camera's uri. When that photo can't be read, the result hears
            // nothing.
            Bitmap image = load(cameraUriProvider.getUri());
            if (image != null) {
                result.onImage(image);
            }
        };
    }

    /** The image at the uri, or null when it can't be read. */
    public Bitmap load(Uri uri) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the size and decodes no pixels.
        bounds.inJustDecodeBounds = true;
        decode(uri, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The sample size starts at 0, read as 1, and doubles until the larger side fits. For a
        // 4000x3000 photo: 4000, then 2000, then 1000 at size 4, giving 1000x750.
        while (Math.max(bounds.outWidth, bounds.outHeight) / Math.max(1, options.inSampleSize) > MAX_SIDE) {
            options.inSampleSize = Math.max(2, options.inSampleSize * 2);
        }
        return decode(uri, options);
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // Unreadable or missing content gives null rather than an exception.
            return null;
        }
    }

    public interface ResultHandler {
        void handle(ImageResult result);
    }

    public interface ImageResult {
        void onImage(Bitmap image);
    }
}
