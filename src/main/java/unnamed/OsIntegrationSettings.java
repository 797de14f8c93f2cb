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
  public static final String BRIDGING_CALLS = "prefs.mvno.voip_flags_has_bridging_calls";
  public static final String BRIDGING_INCOMING_CALLS = "prefs.mvno.voip_flags_has_bridging_incoming_calls";
  public static final String SHOW_INCOMING_CALLS_SETTING = "prefs.mvno.voip_flags_should_show_bridging_incoming_calls_setting";

  private final Context context;
  private final SharedPreferences preferences;

  @Inject
  public OsIntegrationSettings(@ForApplication Context context, @Global SharedPreferences preferences) {
    this.context = context;
    this.preferences = preferences;
  }

  public boolean isOsIntegrationEnabled() {
    // Reads the same key as isVoipEnabled, so the user's VoIP switch also turns OS integration on
    // and off.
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
    // Only a device with telephony can place the calls the app takes over.
    return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
  }

  public boolean hasUnlimitedTariff() {
    // Like every flag here, this is false when the key was never stored.
    return preferences.getBoolean(UNLIMITED_TARIFF, false);
  }

  /** Whether the account's calls go through the app (Voz Digital), as its VoIP flags say. */
  public boolean isVozDigitalEnabled() {
    return preferences.getBoolean(BRIDGING_CALLS, false);
  }

  /** Outgoing calls through the app need a device that places calls itself. */
  public boolean isOutgoingCallsEnabled() {
    // Both must hold: the switch is on, and the device has telephony. A tablet with the switch on
    // still gets false.
    return isOsIntegrationEnabled() && isOsIntegrationCompatible();
  }

  /** Whether the account's incoming calls come through the app, as its VoIP flags say. */
  public boolean isIncomingCallsEnabled() {
    // An account flag, unrelated to the user's switch or the device.
    return preferences.getBoolean(BRIDGING_INCOMING_CALLS, false);
  }

  /** Whether the account may see the incoming calls setting, as its VoIP flags say. */
  public boolean isIncomingCallsAvailable() {
    return preferences.getBoolean(SHOW_INCOMING_CALLS_SETTING, false);
  }
}
