/*
 * Draws the factory's gradient over a copy of the bitmap and returns that copy, so the source
 * bitmap itself is never drawn on.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Darkens a picture's edges with the drawable factory's gradient.
 */
public class ImageTransformation {

  private final DrawableFactory drawableFactory;

  public ImageTransformation(DrawableFactory drawableFactory) {
    this.drawableFactory = drawableFactory;
  }

  public Bitmap transform(Bitmap source) {
    // A Canvas can only draw on a mutable bitmap, so the copy is made mutable.
    Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
    Drawable gradient = drawableFactory.createGradient(result.getWidth());
    gradient.setBounds(0, 0, result.getWidth(), result.getHeight());
    gradient.draw(new Canvas(result));
    return result;
  }
}
