/*
 * Extends the base audio system so call and ring audio can go to a Bluetooth headset over SCO.
 * Starting an audio session opens SCO only when a paired hands-free, car or wearable headset
 * exists and off-call SCO is supported. A broadcast receiver then tracks SCO audio state and
 * headset connection changes, and it switches SCO routing on once the link reports connected. A
 * headset profile proxy fills in the device details returned by the getters. Listeners hear about
 * headset connects and disconnects and about SCO routing turning on or off.
 */
package com.elrefen.messenger.audio;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

import com.elrefen.commons.base.Optional;
import com.elrefen.commons.log.Logger;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import unnamed.AudioSystemBase;
import unnamed.BluetoothAdapterProvider;
import unnamed.BluetoothSystem;
import unnamed.LoggerFactory;
import javax.inject.Provider;

/**
 * This class handles Bluetooth connections.
 *
 * <p>It uses the Headset profile to route audio to a paired Bluetooth headset over SCO.
 */
public class BluetoothSystemAndroid extends AudioSystemBase implements BluetoothProfile.ServiceListener, BluetoothSystem {

  private final Logger logger = LoggerFactory.getLogger();

  /**
   * A plain HashSet: adding the same listener twice keeps one entry, and access is not
   * synchronized.
   */
  private final Set<BluetoothSystem.BluetoothListener> listeners;
  /**
   * When absent, isBluetoothHeadsetAvailable always returns false, so SCO is never started.
   */
  private final Optional<BluetoothAdapter> bluetoothAdapter;
  /**
   * Moves from NOT_CONNECTED to CONNECTING in startBluetoothSco; after that only SCO broadcasts or
   * stopBluetoothSco change it.
   */
  private BluetoothState scoState;
  private int scoAudioState;
  private BroadcastReceiver scoReceiver;
  private String deviceName;
  private String deviceClassName;
  private int deviceType;
  private String deviceAddress;
  private String deviceUuids;

  enum BluetoothState {
    NOT_CONNECTED, CONNECTING, CONNECTED
  }

  public BluetoothSystemAndroid(Context context, AudioManager audioManager,
                                BluetoothAdapterProvider bluetoothAdapterProvider,
                                Provider<MediaPlayer> provider) {
    super(context, audioManager, provider);

    resetState();
    this.listeners = new HashSet<>();
    this.bluetoothAdapter = bluetoothAdapterProvider.getBluetoothAdapter();
    logger.v("BluetoothSystemAndroid", "BluetoothSystemAndroid created");
  }

  private void resetState() {
    scoState = BluetoothState.NOT_CONNECTED;
    // No SCO audio state has been received yet
    scoAudioState = -2;
    deviceName = "Unknown";
    // Stays -1 until a headset proxy reports a type, and only on API levels that support getType.
    deviceType = -1;
    deviceClassName = "Unknown";
    deviceAddress = "Unknown";
    deviceUuids = "Unknown";
  }

  @Override protected synchronized void startAudioSession() {
    startBluetoothSco();
    super.startAudioSession();
  }

  @Override protected synchronized void stopAudioSession() {
    stopBluetoothSco();
    super.stopAudioSession();
  }

  private void startBluetoothSco() {
    // Acts only from NOT_CONNECTED, so repeated calls while connecting or connected do nothing.
    if (scoState == BluetoothState.NOT_CONNECTED && isBluetoothHeadsetAvailable()) {
      // Clears the device details and last SCO state left from any earlier connection.
      resetState();
      // The old receiver is unregistered before a new one is made, so at most one is registered at
      // a time.
      if (scoReceiver != null) {
        context.unregisterReceiver(scoReceiver);
      }
      registerScoReceiver();
      logger.d("BluetoothSystemAndroid", "startBluetoothSco");
      try {
        audioManager.startBluetoothSco();
        // Set only after startBluetoothSco returns; the receiver later raises it to CONNECTED.
        scoState = BluetoothState.CONNECTING;
        connectHeadsetProfile();
      } catch (NullPointerException ex) {
        logger.d("BluetoothSystemAndroid", "startBluetoothSco throws null pointer exception.");
        scoState = BluetoothState.NOT_CONNECTED;
      }
    }
  }

  private void stopBluetoothSco() {
    // The receiver can stay registered after a SCO broadcast sets the state back to NOT_CONNECTED,
    // so it is released independently of the state.
    if (scoReceiver != null) {
      context.unregisterReceiver(scoReceiver);
      scoReceiver = null;
    }
    if (scoState != BluetoothState.NOT_CONNECTED) {
      // The platform stop call is made only when off-call SCO is supported, but the state is reset
      // either way.
      if (audioManager.isBluetoothScoAvailableOffCall()) {
        logger.d("BluetoothSystemAndroid", "stopBluetoothSco");
        audioManager.stopBluetoothSco();
      }
      scoState = BluetoothState.NOT_CONNECTED;
    }
  }

  @Override public synchronized boolean isBluetoothHeadsetAvailable() {
    boolean available = false;
    if (bluetoothAdapter.isPresent()) {
      final BluetoothAdapter adapter = bluetoothAdapter.get();
      boolean headphonePairedExists = false;
      if (adapter.isEnabled()) {
        // Stops at the first bonded device whose class matches; devices without a class are
        // skipped.
        for (BluetoothDevice d : adapter.getBondedDevices()) {
          BluetoothClass bluetoothClass = d.getBluetoothClass();
          if (bluetoothClass != null) {
            final int btClass = bluetoothClass.getDeviceClass();
            if (btClass == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE
                || btClass == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO
                || btClass == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET) {
              headphonePairedExists = true;
              break;
            }
          }
        }
      }
      // A matching paired device alone is not enough; off-call SCO support is also required, and a
      // disabled adapter gives false.
      available = headphonePairedExists && audioManager.isBluetoothScoAvailableOffCall();
    }
    logger.d("BluetoothSystemAndroid", "isBluetoothHeadsetAvailable: " + available);
    return available;
  }

  @Override public synchronized boolean isScoOn() {
    return audioManager.isBluetoothScoOn();
  }

  @Override public synchronized void enableBluetoothSco() {
    // The speaker is turned off before SCO routing is switched on.
    if (isSpeakerOn()) {
      disableSpeaker();
    }

    logger.v("BluetoothSystemAndroid", "setBluetoothScoOn: true");
    try {
      audioManager.setBluetoothScoOn(true);
      // Listeners are told only if setBluetoothScoOn returned without throwing.
      notifyScoOn();
    } catch (NullPointerException ex) {
      logger.d("BluetoothSystemAndroid" ,"setBluetoothScoOn throws null pointer exception.");
    }
  }

  @Override public synchronized void disableBluetoothSco() {
    logger.v("BluetoothSystemAndroid", "setBluetoothScoOn: false");
    try {
      audioManager.setBluetoothScoOn(false);
      notifyScoOff();
    } catch (NullPointerException ex) {
      logger.d("BluetoothSystemAndroid" ,"setBluetoothScoOn throws null pointer exception.");
    }
  }

  @Override public void addListener(BluetoothListener listener) {
    listeners.add(listener);
  }

  @Override public void removeListener(BluetoothListener bluetoothListener) {
    listeners.remove(bluetoothListener);
  }

  @Override public int getScoAudioState() {
    return scoAudioState;
  }

  @Override public String getDeviceName() {
    return deviceName;
  }

  @Override public int getDeviceType() {
    return deviceType;
  }

  @Override public String getDeviceClassName() {
    return deviceClassName;
  }

  @Override public String getDeviceAddress() {
    return deviceAddress;
  }

  @Override public String getDeviceUuids() {
    return deviceUuids;
  }

  private void notifyHeadsetConnected() {
    for (BluetoothSystem.BluetoothListener listener : listeners) {
      listener.onHeadsetConnected();
    }
  }

  private void notifyHeadsetDisconnected() {
    for (BluetoothSystem.BluetoothListener listener : listeners) {
      listener.onHeadsetDisconnected();
    }
  }

  private void notifyScoOn() {
    for (BluetoothSystem.BluetoothListener listener : listeners) {
      listener.onScoOn();
    }
  }

  private void notifyScoOff() {
    for (BluetoothSystem.BluetoothListener listener : listeners) {
      listener.onScoOff();
    }
  }

  @Override public synchronized void resetAudioRoute() {
    // SCO routing is turned off, and listeners are notified, before the base route reset runs.
    if (isScoOn()) {
      disableBluetoothSco();
    }
    super.resetAudioRoute();
  }

  @Override protected int getAudioManagerMode(AudioSystem.AudioMode audioMode) {
    // While SCO is on, ringing uses in-call mode instead of the base mapping.
    if (audioMode == AudioSystem.AudioMode.MODE_RINGING && isScoOn()) {
      return AudioManager.MODE_IN_CALL;
    }

    return super.getAudioManagerMode(audioMode);
  }

  @Override protected int getStreamType(AudioSystem.RingType ringType) {
    // While SCO is on, the ringtone plays on the voice call stream.
    if (ringType == AudioSystem.RingType.RINGTONE && isScoOn()) {
      return AudioManager.STREAM_VOICE_CALL;
    }

    return super.getStreamType(ringType);
  }

  @Override public synchronized void release() {
    // SCO routing is switched off and listeners get onScoOff on each release, whether or not SCO
    // was on.
    disableBluetoothSco();
    super.release();
  }

  @Override protected void logAudioState(final String tag) {
    super.logAudioState(tag);
    logger.v("BluetoothSystemAndroid",
        "isBluetoothScoAvailableOffCall: " + audioManager.isBluetoothScoAvailableOffCall());
    logger.v("BluetoothSystemAndroid", "isBluetoothScoOn: " + audioManager.isBluetoothScoOn());
    logger.v("BluetoothSystemAndroid", "isBluetoothA2dpOn: " + audioManager.isBluetoothA2dpOn());
  }

  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  private void registerScoReceiver() {

    scoReceiver = new BroadcastReceiver() {

      @Override public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        logger.v("BluetoothSystemAndroid", "bluetoothBroadcastReceiver.onReceive(): " + action);

        // A CONNECTED state turns on SCO routing, CONNECTING is recorded as such, and any other
        // value becomes NOT_CONNECTED. That includes a missing extra, which defaults to
        // DISCONNECTED.
        if (action.equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {
          scoAudioState =
              intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
          logger.d("BluetoothSystemAndroid", "SCO audio state: " + scoAudioState);
          if (scoAudioState == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
            scoState = BluetoothState.CONNECTED;
            enableBluetoothSco();
          } else if (scoAudioState == AudioManager.SCO_AUDIO_STATE_CONNECTING) {
            scoState = BluetoothState.CONNECTING;
          } else {
            scoState = BluetoothState.NOT_CONNECTED;
          }
        } else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
          // On a headset connect, SCO is started again, which only acts from NOT_CONNECTED, and
          // then listeners are notified; other states are ignored.
          int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);

          if (state == BluetoothHeadset.STATE_DISCONNECTED) {
            notifyHeadsetDisconnected();
          } else if (state == BluetoothHeadset.STATE_CONNECTED) {
            startBluetoothSco();
            notifyHeadsetConnected();
          }
        }
      }
    };

    IntentFilter filter = new IntentFilter();
    // Below Ice Cream Sandwich only headset connection changes are received.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }
    filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
    // Registered on the shared context; stopBluetoothSco is what unregisters it.
    context.registerReceiver(scoReceiver, filter);
    logger.d("BluetoothSystemAndroid", "initBluetoothReceiver done");
  }

  public void connectHeadsetProfile() {
    // The proxy arrives later, with this object as listener, through onServiceConnected.
    BluetoothAdapter.getDefaultAdapter().getProfileProxy(context, this, BluetoothProfile.HEADSET);
  }

  @Override
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  public void onServiceConnected(int profile, BluetoothProfile proxy) {
    try {
      // Only the first connected device is read; with no connected device, the details keep their
      // reset values.
      if (profile == BluetoothProfile.HEADSET && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
          && !proxy.getConnectedDevices().isEmpty()) {
        BluetoothDevice peerDevice = proxy.getConnectedDevices().get(0);

        deviceName = peerDevice.getName();
        logger.d("BluetoothSystemAndroid", "Device name: " + deviceName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
          deviceType = peerDevice.getType();
          logger.d("BluetoothSystemAndroid", "Device type: " + deviceType);
        }
        deviceClassName = peerDevice.getBluetoothClass().toString();
        logger.d("BluetoothSystemAndroid", "Device class: " + deviceClassName);
        deviceAddress = peerDevice.getAddress();
        logger.d("BluetoothSystemAndroid", "Device address: " + deviceAddress);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
          deviceUuids = Arrays.toString(peerDevice.getUuids());
          logger.d("BluetoothSystemAndroid", "Device UUIDs: " + deviceUuids);
        }
      }
    } catch (SecurityException se) {
      // Details read before the exception keep their new values; the rest stay at their reset
      // values.
      logger.d("BluetoothSystemAndroid", "Security exception: bluetooth permissions not found. " + se.getMessage());
    }
  }

  @Override
  public void onServiceDisconnected(int profile) {
    // Only logs; the stored device details are not cleared here.
    if (profile == BluetoothProfile.HEADSET) {
      logger.d("BluetoothSystemAndroid", "HEADSET profile disconnected");
    }
  }
}
