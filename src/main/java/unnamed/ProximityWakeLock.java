package unnamed;

import android.content.Context;
import android.os.PowerManager;

import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * Turns the screen off while the phone is held to the ear during a call.
 */
public class ProximityWakeLock {

  private final PowerManager.WakeLock wakeLock;

  @Inject
  public ProximityWakeLock(@ForApplication Context context) {
    PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "messenger:call");
    // Not reference counted, so one release undoes any number of acquires.
    wakeLock.setReferenceCounted(false);
  }

  public void start() {
    if (!wakeLock.isHeld()) {
      // Acquired with no timeout; it holds until stop or pause.
      wakeLock.acquire();
    }
  }

  /** Lets the screen go back on at once; the call screen may start the lock again. */
  public void pause() {
    // Same release as stop, so the screen still waits for the sensor to read far.
    stop();
  }

  /** Releases the lock once the proximity sensor reads far, so the screen is not lit at the ear. */
  public void stop() {
    if (wakeLock.isHeld()) {
      wakeLock.release(PowerManager.RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY);
    }
  }
}
