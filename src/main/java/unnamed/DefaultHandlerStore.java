/*
 * Reads the default call handler from the same private preferences file and key that
 * CallPreferenceWriter names, so a saved choice is seen only while both use those constants.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * The stored outgoing-call choice {@link CallPreferenceWriter} writes; 0 (ask) if none.
 */
public class DefaultHandlerStore {

  private final SharedPreferences preferences;

  @Inject
  public DefaultHandlerStore(@ForApplication Context context) {
    this.preferences = context.getSharedPreferences(CallPreferenceWriter.PREFERENCES, Context.MODE_PRIVATE);
  }

  public int getDefaultHandler() {
    return preferences.getInt(CallPreferenceWriter.DEFAULT_HANDLER, 0);
  }
}
