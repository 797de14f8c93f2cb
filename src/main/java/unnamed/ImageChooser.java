package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elrefen.ioc.ForApplication;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

/**
 * Reads the photo the camera wrote (at the camera uri) and hands it on, scaled down to at most
 * 1024 pixels a side.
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
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize = Math.max(2, options.inSampleSize * 2);
            }
            Bitmap image = decode(options);
            if (image != null) {
                result.onImage(image);
            }
        };
    }

    private Bitmap decode(BitmapFactory.Options options) {
        try (InputStream in = context.getContentResolver().openInputStream(cameraUriProvider.getUri())) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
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
