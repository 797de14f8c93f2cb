package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.elrefen.ioc.ForApplication;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

import javax.inject.Inject;

/**
 * Loads a picture from its address into an image view, showing a placeholder until it is there.
 */
public class ImageLoader {

  private final Context context;

  @Inject
  public ImageLoader(@ForApplication Context context) {
    this.context = context;
  }

  public Request load(String url) {
    return loadWithContext(context, url);
  }

  public Request loadWithContext(Context context, String url) {
    return new Request(url);
  }

  /** One picture's loading. */
  public static class Request {

    /**
     * Maps each view to its latest request. Weak keys let a discarded view be collected along with
     * its entry.
     */
    private static final Map<ImageView, Object> LATEST = new WeakHashMap<>();

    private final String url;
    private Drawable placeholder;
    private boolean centerCrop;
    private boolean onlyScaleDown;
    private int width;
    private int height;
    private ImageTransformation transformation;

    Request(String url) {
      this.url = url;
    }

    public Request placeholder(Drawable placeholder) {
      this.placeholder = placeholder;
      return this;
    }

    public Request centerCrop() {
      centerCrop = true;
      return this;
    }

    /** Scales the picture to this size. */
    public Request resize(int width, int height) {
      this.width = width;
      this.height = height;
      return this;
    }

    /** Scales to the given size only a picture that is larger. */
    public Request onlyScaleDown() {
      onlyScaleDown = true;
      return this;
    }

    public Request transform(ImageTransformation transformation) {
      this.transformation = transformation;
      return this;
    }

    /** Shows the placeholder now and the picture once it has been read; a picture that fails keeps the placeholder. */
    public void into(ImageView view) {
      view.setImageDrawable(placeholder);
      // Each call gets a fresh token, and only a result carrying the view's latest token is shown.
      final Object token = new Object();
      LATEST.put(view, token);
      if (centerCrop) {
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
      }
      new Thread(() -> {
        try (InputStream in = new URL(url).openStream()) {
          Bitmap read = BitmapFactory.decodeStream(in);
          if (read != null) {
            // Scaling happens only when a width was set. With onlyScaleDown, only a picture larger
            // on either side is scaled. Both sides are set as given, so the aspect ratio can
            // change.
            if (width > 0 && (!onlyScaleDown || read.getWidth() > width || read.getHeight() > height)) {
              read = Bitmap.createScaledBitmap(read, width, height, true);
            }
            Bitmap shown = transformation == null ? read : transformation.transform(read);
            // Views are touched only on the main thread, so the result is posted to the view.
            view.post(() -> {
              // A later into() on this view replaced the token, so this older picture is dropped.
              if (LATEST.get(view) == token) {
                view.setImageBitmap(shown);
              }
            });
          }
        } catch (Exception e) {
          // The failure is logged and the placeholder stays.
          LoggerFactory.getLogger().w("ImageLoader", "could not load " + url, e);
        }
      }).start();
    }
  }
}
