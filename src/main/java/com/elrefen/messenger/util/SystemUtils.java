package com.elrefen.messenger.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.preference.PreferenceManager;

import com.elrefen.commons.base.Optional;
import com.elrefen.ioc.ForApplication;

import java.util.UUID;

import javax.inject.Inject;

/**
 * The device's state as the call code needs it: whether audio goes to a Bluetooth headset; the
 * app's version and install id.
 */
public class SystemUtils {

  /**
   * Key of the install id in the default preferences; changing it gives every install a new id.
   */
  static final String INSTALL_ID = "prefs.install_id";

  private final Context context;
  private final AudioManager audioManager;

  @Inject
  public SystemUtils(@ForApplication Context context) {
    this.context = context;
    // Fetched once from the application context and used for every query.
    this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
  }

  public boolean isBluetoothScoOn() {
    return audioManager.isBluetoothScoOn();
  }

  public boolean isBluetoothA2dpOn() {
    return audioManager.isBluetoothA2dpOn();
  }

  public String getSystemInfo() {
    // Reads as "Android <release> (API <level>)".
    return "Android " + android.os.Build.VERSION.RELEASE + " (API " + android.os.Build.VERSION.SDK_INT + ")";
  }

  public String getDeviceName() {
    return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
  }

  /** The app's version name, absent if the package manager does not know it. */
  public Optional<String> getVersionName() {
    try {
      // A null versionName is also absent.
      return Optional.fromNullable(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
    } catch (PackageManager.NameNotFoundException e) {
      return Optional.absent();
    }
  }

  /** An id made once for this install of the app, kept in its preferences. */
  public String getInstallId() {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    String installId = preferences.getString(INSTALL_ID, null);
    // The first call makes and stores the id; later calls return it until the app's data is
    // cleared.
    if (installId == null) {
      installId = UUID.randomUUID().toString();
      // apply() writes in the background, but the preferences return the new id at once.
      preferences.edit().putString(INSTALL_ID, installId).apply();
    }
    return installId;
  }
}
