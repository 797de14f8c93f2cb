package unnamed;

import android.content.Context;

/**
 * Fills a custom view's public fields from the app's graph, as screens are filled from theirs.
 */
public final class ViewComponentLocator {

  private ViewComponentLocator() {
  }

  public static ActivityComponent<Object> from(Context context) {
    // Each call asks ComponentBuilder afresh; nothing is cached here.
    return ComponentBuilder.from(context).plus();
  }
}
