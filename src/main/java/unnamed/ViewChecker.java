package unnamed;

import android.view.View;

/**
 * Tells whether a fragment's view is still there to be changed (a destroyed fragment's is null).
 */
public final class ViewChecker {

  private final View view;

  private ViewChecker(View view) {
    this.view = view;
  }

  public static ViewChecker of(View view) {
    return new ViewChecker(view);
  }

  public boolean isValid() {
    // Only null is checked; a view that still exists counts as valid even when detached.
    return view != null;
  }
}
