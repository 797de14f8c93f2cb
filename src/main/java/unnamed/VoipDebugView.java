package unnamed;

import android.content.Context;
import android.widget.TextView;

/**
 * The debug dialog's VoIP page: each VoIP part as it prints itself.
 */
public class VoipDebugView extends TextView {

    public VoipDebugView(Context context, VoipManager voipManager, VoipConfig voipConfig,
            VoipAudioManager audioManager, CallState callState) {
        super(context);
        // The text is built once, on creation, and does not follow later changes.
        setText("Call state: " + callState + "\nVoIP manager: " + voipManager + "\nVoIP config: " + voipConfig
                + "\nAudio: " + audioManager);
    }
}
