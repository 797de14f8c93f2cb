package unnamed;

import android.content.Context;

/**
 * Makes the VoIP service's link to the call screen.
 */
public class CallUiFactory {

    public CallUiListener create(Context context) {
        return new CallUiListener(context);
    }
}
