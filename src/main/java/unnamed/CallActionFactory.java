package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.core.services.ConnectionMonitor;
import com.elrefen.messenger.notifications.interactivenotifications.messenger.model.ChatNotificationMessage;
import com.elrefen.messenger.voip.VoipCaller;
import com.elrefen.messenger.voip.domain.LastCallInfoData.OriginCall;
import com.elrefen.messenger.voip.domain.VoipQualityConfigInfo;

import javax.inject.Inject;

/**
 * Makes the call actions of screens, each with its VoIP caller: the app's VoIP configuration (the
 * feature flags of the settings), its call numbering, stats and call state, and the connection to
 * the VoIP service that places the call.
 */
public class CallActionFactory {

    private final Context context;
    private final OsIntegrationSettings featureFlags;
    private final TrackerIdGenerator trackerIdGenerator;
    private final CallEventReporter callStatsTracker;
    private final VoipController callStateManager;
    private final ConnectionMonitor connectionMonitor;

    @Inject
    public CallActionFactory(@ForApplication Context context, OsIntegrationSettings featureFlags,
            TrackerIdGenerator trackerIdGenerator, CallEventReporter callStatsTracker,
            VoipController callStateManager, ConnectionMonitor connectionMonitor) {
        this.context = context;
        this.featureFlags = featureFlags;
        this.trackerIdGenerator = trackerIdGenerator;
        this.callStatsTracker = callStatsTracker;
        this.callStateManager = callStateManager;
        this.connectionMonitor = connectionMonitor;
    }

    public CallAction createAction(Activity activity, OriginCall origin, Participant participant,
            ChatNotificationMessage.Type messageType, DialogInterface.OnDismissListener dismissListener) {
        final CallAction[] action = new CallAction[1];
        VoipConfig voipConfig = new VoipConfig() {
            @Override public VoipQualityConfigInfo getQualityConfigInfo() {
                // Each call gets a fresh quality config with its defaults.
                return new VoipQualityConfigInfo();
            }

            @Override public VoipFeatures getFeatures() {
                // The OS integration settings serve as the VoIP feature flags.
                return featureFlags;
            }
        };
        // No minimum app version is configured anywhere in the app, so this one is never outdated.
        VoipCaller voipCaller = new VoipCaller(voipConfig, () -> false, trackerIdGenerator,
                new VoipServiceConnection(), callStatsTracker, callStateManager, context, connectionMonitor,
                (callee, destination) -> () -> action[0].onCallRunning());
        // Fills the array the running callback reads; from here on, onCallRunning can be reached.
        action[0] = new CallAction(activity, origin, participant, messageType, dismissListener, voipCaller);
        return action[0];
    }
}
