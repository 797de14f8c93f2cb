/*
 * Sets up a Robolectric environment with a bonded hands-free headset, SCO available off call and
 * the connect permission granted. It then drives BluetoothSystemAndroid through the in-call audio
 * mode. SCO state changes arrive as broadcasts on the main looper. The test checks the listener
 * events, the speakerphone routing, and that release undoes the receiver registrations that
 * setAudioMode makes.
 */
package com.elrefen.messenger.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import unnamed.BluetoothAdapterProvider;
import unnamed.BluetoothSystem;

@RunWith(RobolectricTestRunner.class)
public class BluetoothSystemAndroidTest {

  @Test
  public void routesCallAudioToAPairedHeadsetOnceScoConnects() {
    Application context = RuntimeEnvironment.getApplication();
    shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
    AudioManager audioManager = context.getSystemService(AudioManager.class);
    shadowOf(audioManager).setIsBluetoothScoAvailableOffCall(true);
    BluetoothDevice headset = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
    // BluetoothClass has no public constructor, so reflection builds one that reports hands-free
    // audio.
    shadowOf(headset).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
        ClassParameter.from(int.class, BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE)));
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    shadowOf(adapter).setEnabled(true);
    // The headset is the only bonded device.
    shadowOf(adapter).setBondedDevices(Collections.singleton(headset));
    List<String> events = new ArrayList<>();
    BluetoothSystemAndroid bluetooth = new BluetoothSystemAndroid(context, audioManager,
        new BluetoothAdapterProvider(), MediaPlayer::new);
    bluetooth.addListener(new BluetoothSystem.BluetoothListener() {
      @Override public void onHeadsetConnected() { events.add("connected"); }
      @Override public void onHeadsetDisconnected() { events.add("disconnected"); }
      @Override public void onScoOn() { events.add("sco on"); }
      @Override public void onScoOff() { events.add("sco off"); }
    });
    // Speakerphone starts on, so the test can see SCO turn it off.
    audioManager.setSpeakerphoneOn(true);

    bluetooth.setAudioMode(AudioSystem.AudioMode.MODE_IN_CALL);
    // Entering call mode alone does not turn SCO on. The code waits for the connected broadcast.
    assertFalse(bluetooth.isScoOn());
    context.sendBroadcast(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED));
    // Broadcasts are delivered on the main looper, so the test idles it before reading the state.
    shadowOf(android.os.Looper.getMainLooper()).idle();

    assertTrue(bluetooth.isScoOn());
    assertFalse(audioManager.isSpeakerphoneOn());
    assertEquals(AudioManager.SCO_AUDIO_STATE_CONNECTED, bluetooth.getScoAudioState());
    bluetooth.release();
    assertFalse(bluetooth.isScoOn());
    // Exactly these two events arrive, in this order. No headset connected or disconnected event
    // fires in this flow.
    assertEquals(List.of("sco on", "sco off"), events);

    // The count is taken after the first release. The second cycle, where SCO never connects, must
    // return to the same count once released.
    int receivers = shadowOf(context).getRegisteredReceivers().size();
    bluetooth.setAudioMode(AudioSystem.AudioMode.MODE_IN_CALL);
    context.sendBroadcast(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED));
    shadowOf(android.os.Looper.getMainLooper()).idle();
    bluetooth.release();
    assertEquals(receivers, shadowOf(context).getRegisteredReceivers().size());
  }
}
