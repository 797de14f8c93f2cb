package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.elrefen.ioc.ForApplication;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Where the camera writes the photo it takes: a file of the app's cache, set when the camera is
 * started, handed to the camera through the app's FileProvider (a file uri may not leave the app).
 */
@Singleton
public class CameraUriProvider {

    private final Context context;
    private Uri uri;

    @Inject
    public CameraUriProvider(@ForApplication Context context) {
        this.context = context;
    }

    public Uri createUri() {
        // Each call makes a new camera_<millis>.jpg and replaces the kept uri; the authority must
        // match the app's FileProvider and the cache dir must be among its paths, else
        // getUriForFile throws.
        uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                new File(context.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg"));
        return uri;
    }

    /**
     * The uri from the last createUri, null before the first; the class is a singleton, so the
     * result handler reads the uri the camera got.
     */
    public Uri getUri() {
        return uri;
    }
}
