package com.elrefen.messenger.util;

import android.content.Context;
import android.media.AudioManager;

import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * The device's state as the call code needs it: whether audio goes to a Bluetooth headset.
 */
public class SystemUtils {

  private final AudioManager audioManager;

  @Inject
  public SystemUtils(@ForApplication Context context) {
    this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
  }

  public boolean isBluetoothScoOn() {
    return audioManager.isBluetoothScoOn();
  }

  public boolean isBluetoothA2dpOn() {
    return audioManager.isBluetoothA2dpOn();
  }

  public String getSystemInfo() {
    return "Android " + android.os.Build.VERSION.RELEASE + " (API " + android.os.Build.VERSION.SDK_INT + ")";
  }

  public String getDeviceName() {
    return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
  }
}
