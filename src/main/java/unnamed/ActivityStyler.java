/*
 * Copies colorPrimaryDark from the activity's theme onto its window's status bar.
 */
package unnamed;

import android.app.Activity;
import android.content.res.TypedArray;

/**
 * Gives a screen's status bar its theme's dark primary colour.
 */
public final class ActivityStyler {

  private ActivityStyler() {
  }

  public static void style(Activity activity) {
    TypedArray attributes = activity.obtainStyledAttributes(new int[] {android.R.attr.colorPrimaryDark});
    try {
      // The status bar's current colour is the default, so a theme without the attribute leaves it
      // unchanged.
      activity.getWindow().setStatusBarColor(attributes.getColor(0, activity.getWindow().getStatusBarColor()));
    } finally {
      // The finally recycles the array even if setting the colour throws.
      attributes.recycle();
    }
  }
}
