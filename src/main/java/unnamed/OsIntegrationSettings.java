package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.elrefen.commons.storage.Global;
import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * Whether the app takes over the phone's outgoing calls: the user's switch, the device (it must
 * place calls itself), and the tariff flag that lets calls over Bluetooth go through the app.
 */
public class OsIntegrationSettings implements VoipFeatures {

  public static final String USE_VOIP = "prefs.use_voip";
  public static final String UNLIMITED_TARIFF = "prefs.mvno.voip_flags_unlimited_tariff";

  private final Context context;
  private final SharedPreferences preferences;

  @Inject
  public OsIntegrationSettings(@ForApplication Context context, @Global SharedPreferences preferences) {
    this.context = context;
    this.preferences = preferences;
  }

  public boolean isOsIntegrationEnabled() {
    return preferences.getBoolean(USE_VOIP, false);
  }

  /** VoIP is on when the user's "use VoIP" switch is. */
  public boolean isVoipEnabled() {
    return preferences.getBoolean(USE_VOIP, false);
  }

  @Override public boolean isVoipDisabled() {
    return !isVoipEnabled();
  }

  public boolean isOsIntegrationCompatible() {
    return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
  }

  public boolean hasUnlimitedTariff() {
    return preferences.getBoolean(UNLIMITED_TARIFF, false);
  }
}
