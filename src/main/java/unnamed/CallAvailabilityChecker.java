/*
 * Decides whether a contact can be called from the network connection alone. It wraps the answer
 * in an Availability whose callbacks are chained, for example
 * checkAvailability(jid).onError(...).onSuccess(...).
 */
package unnamed;

import com.elrefen.messenger.core.services.ConnectionMonitor;
import com.elrefen.xmpp.data.Jid;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Whether a contact can be called now: only with a network connection.
 */
public class CallAvailabilityChecker {

    private final ConnectionMonitor connectionMonitor;

    @Inject
    public CallAvailabilityChecker(ConnectionMonitor connectionMonitor) {
        this.connectionMonitor = connectionMonitor;
    }

    public Availability checkAvailability(Jid jid) {
        // When connected, the result holds a participant for the JID and no error; when offline,
        // it holds no participant and an IOException naming the JID, so exactly one callback
        // fires.
        return connectionMonitor.isConnected() ? new Availability(new CallParticipant(jid), null)
                : new Availability(null, new IOException("no network to call " + jid.asString()));
    }

    /** The answer: the participant to call, or the error that keeps the call from being placed. */
    public static class Availability {

        public interface ErrorCallback {
            void onError(Exception e);
        }

        public interface SuccessCallback {
            void onSuccess(Participant participant);
        }

        private final Participant participant;
        private final Exception error;

        Availability(Participant participant, Exception error) {
            this.participant = participant;
            this.error = error;
        }

        /**
         * Each method runs its callback only when its side is set and returns this, so the order
         * of the chain does not matter.
         */
        public Availability onError(ErrorCallback callback) {
            if (error != null) {
                callback.onError(error);
            }
            return this;
        }

        public Availability onSuccess(SuccessCallback callback) {
            if (participant != null) {
                callback.onSuccess(participant);
            }
            return this;
        }
    }
}
