package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Makes the call screen's background gradient: clear in the middle, dark towards the edge.
 */
public class DrawableFactory {

  public GradientDrawable createGradient(int width) {
    GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
        new int[] {Color.TRANSPARENT, Color.argb(200, 0, 0, 0)});
    gradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);
    // The radius is half the width, at least 1 px: width 1080 gives 540, and width 0 gives 1.
    gradient.setGradientRadius(Math.max(1, width / 2f));
    return gradient;
  }
}
