package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

/**
 * What a picture shows until it is loaded: a plain dark grey.
 */
public class PlaceholderDrawable extends ColorDrawable {

  public PlaceholderDrawable(Context context) {
    // Fully opaque, so nothing beneath shows through; the context is not read.
    super(0xFF37474F);
  }
}
