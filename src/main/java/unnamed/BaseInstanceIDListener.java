package unnamed;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * The app's push token listener: Google's push host starts it when the token changes. Its
 * subclass injects itself when created.
 */
public abstract class BaseInstanceIDListener extends InstanceIDListenerService {
}
