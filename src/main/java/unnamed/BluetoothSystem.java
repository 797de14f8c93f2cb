/*
 * Contract for routing call audio to a Bluetooth headset over SCO: callers turn SCO on or off,
 * query headset and device details, and register listeners for headset and SCO changes.
 */
package unnamed;

/**
 * Routing of call audio to a Bluetooth headset over SCO.
 */
public interface BluetoothSystem {

  interface BluetoothListener {

    void onHeadsetConnected();

    void onHeadsetDisconnected();

    void onScoOn();

    void onScoOff();
  }

  boolean isBluetoothHeadsetAvailable();

  boolean isScoOn();

  void enableBluetoothSco();

  void disableBluetoothSco();

  void addListener(BluetoothListener listener);

  void removeListener(BluetoothListener listener);

  int getScoAudioState();

  String getDeviceName();

  int getDeviceType();

  String getDeviceClassName();

  String getDeviceAddress();

  String getDeviceUuids();
}
