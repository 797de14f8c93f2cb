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
public class OsIntegrationSettings {

  public static final String USE_VOIP = "prefs.use_voip";
  public static final String UNLIMITED_TARIFF = "prefs.mvno.voip_flags_unlimited_tariff";
  public static final String VOZ_DIGITAL = "prefs.mvno.voip_flags_voz_digital";
  public static final String VOZ_DIGITAL_INCOMING_CALLS = "prefs.mvno.voip_flags_incoming_calls";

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

  public boolean isOsIntegrationCompatible() {
    return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
  }

  public boolean hasUnlimitedTariff() {
    return preferences.getBoolean(UNLIMITED_TARIFF, false);
  }

  /** Whether the account has the app's VoIP calls (Voz Digital), as the backend set it at login. */
  public boolean isVozDigitalEnabled() {
    return preferences.getBoolean(VOZ_DIGITAL, false);
  }

  /** Outgoing calls through the app need a device that places calls itself. */
  public boolean isOutgoingCallsEnabled() {
    return isOsIntegrationCompatible();
  }

  /** Whether the account takes incoming calls through the app, as the backend set it at login. */
  public boolean isIncomingCallsEnabled() {
    return preferences.getBoolean(VOZ_DIGITAL_INCOMING_CALLS, false);
  }

  /** Incoming calls through the app need a device with a phone line to forward from. */
  public boolean isIncomingCallsAvailable() {
    return isOsIntegrationCompatible();
  }
}
