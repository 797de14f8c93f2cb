package unnamed;

import android.content.Context;

import com.elrefen.messenger.WearApplication;

/**
 * The app-wide component the screens and services of the Wear app inject from.
 */
public final class Components {

  private Components() {
  }

  public static AppComponent from(Context context) {
    // Casts, so the app's Application class must be WearApplication.
    return ((WearApplication) context.getApplicationContext()).getComponent();
  }
}
