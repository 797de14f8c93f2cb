package unnamed;

import android.content.Context;

import javax.inject.Inject;

/**
 * Makes the VoIP service's link to the call screen.
 */
public class CallUiFactory {

    private final VoipController voipController;

    @Inject
    public CallUiFactory(VoipController voipController) {
        this.voipController = voipController;
    }

    /**
     * A new listener on each create; all of them share the one VoipController.
     */
    public CallUiListener create(Context context) {
        return new CallUiListener(context, voipController);
    }
}
