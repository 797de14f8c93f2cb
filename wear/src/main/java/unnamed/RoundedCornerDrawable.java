package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * Draws the wrapped drawable clipped to its bounds with rounded corners.
 */
public class RoundedCornerDrawable extends DrawableWrapper {

  private final float radius;
  private final Path clip = new Path();

  public RoundedCornerDrawable(Drawable drawable, float radius) {
    super(drawable);
    this.radius = radius;
  }

  @Override public void draw(Canvas canvas) {
    // Rebuilt on each draw, so the clip follows changes to the bounds.
    clip.reset();
    clip.addRoundRect(new RectF(getBounds()), radius, radius, Path.Direction.CW);
    // Saving and restoring keeps the clip from staying on the canvas for later drawing.
    final int saved = canvas.save();
    canvas.clipPath(clip);
    super.draw(canvas);
    canvas.restoreToCount(saved);
  }
}
