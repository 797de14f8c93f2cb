package unnamed;

import com.google.android.gms.gcm.GcmListenerService;

/**
 * The app's push listener: Google's push host starts it with each push message. Its subclass
 * injects itself when created.
 */
public abstract class BaseGcmListenerService extends GcmListenerService {
}
