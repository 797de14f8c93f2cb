package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Hands an outgoing-call intent to the VoIP service.
 */
public interface CallIntentSender {

    /**
     * The intent arrives already built; unreachable is passed alongside it, not inside it.
     */
    void send(Context context, Participant participant, Intent intent, boolean unreachable);
}
