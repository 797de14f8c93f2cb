package unnamed;

import com.elrefen.xmpp.data.Jid;

/**
 * Makes the executor for a call to a participant.
 */
public interface CallExecutorFactory {

    /**
     * Each call gets its own executor, made for that participant and destination.
     */
    CallExecutor create(Participant participant, Jid destination);
}
