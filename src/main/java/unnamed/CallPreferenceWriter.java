package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * Stores how outgoing calls go: 0 ask each time, 1 through the app, 2 through the phone's own
 * dialer.
 */
public class CallPreferenceWriter {

  /**
   * Package-visible so code in this package can open the same file and key.
   */
  static final String PREFERENCES = "outgoing_calls";
  static final String DEFAULT_HANDLER = "default_handler";

  private final SharedPreferences preferences;

  @Inject
  public CallPreferenceWriter(@ForApplication Context context) {
    this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
  }

  public void write(int handler) {
    // apply updates the in-memory value at once and writes to disk in the background; any int is
    // stored unchecked.
    preferences.edit().putInt(DEFAULT_HANDLER, handler).apply();
  }
}
