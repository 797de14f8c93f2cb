package unnamed;

import android.bluetooth.BluetoothAdapter;

import com.elrefen.commons.base.Optional;

/**
 * The device's Bluetooth adapter, absent on devices without Bluetooth.
 */
public class BluetoothAdapterProvider {

  public Optional<BluetoothAdapter> getBluetoothAdapter() {
    // Asked anew on each call; nothing is cached here.
    return Optional.fromNullable(BluetoothAdapter.getDefaultAdapter());
  }
}
