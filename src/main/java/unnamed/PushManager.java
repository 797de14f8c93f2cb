package unnamed;

import android.content.Context;

/**
 * Push messaging, as the debug dialog uses it.
 */
public interface PushManager {

    void sendDebugInfo();

    String getPlayServicesStatus(Context context);
}
