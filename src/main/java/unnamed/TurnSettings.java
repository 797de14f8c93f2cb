package unnamed;

import com.elrefen.commons.base.Optional;
import com.elrefen.messenger.voip.domain.TurnServer;

/**
 * Developer TURN settings for VoIP calls: force TURN, use the remote TURN server, which transports
 * to use, and an own TURN server (none when absent).
 */
public class TurnSettings {

    /**
     * Gson writes and reads these fields by name, bypassing the constructor; renaming one makes
     * saved settings read back false or null.
     */
    private final boolean turnForced;
    private final boolean remoteTurn;
    private final boolean udp;
    private final boolean tcp;
    private final TurnServer turnServer;

    public TurnSettings(boolean turnForced, boolean remoteTurn, boolean udp, boolean tcp, TurnServer turnServer) {
        this.turnForced = turnForced;
        this.remoteTurn = remoteTurn;
        this.udp = udp;
        this.tcp = tcp;
        this.turnServer = turnServer;
    }

    public boolean isTurnForced() {
        return turnForced;
    }

    public boolean useRemoteTurn() {
        return remoteTurn;
    }

    public boolean useUdp() {
        return udp;
    }

    public boolean useTcp() {
        return tcp;
    }

    public Optional<TurnServer> getTurnServer() {
        // Empty when no own server was set, as in the defaults.
        return Optional.fromNullable(turnServer);
    }
}
