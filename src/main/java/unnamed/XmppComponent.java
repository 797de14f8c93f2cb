package unnamed;

import com.elrefen.xmpp.bus.XmppBus;
import com.elrefen.xmpp.config.XmppConfig;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;

/**
 * A part of the XMPP service over one connection: it takes its commands from the XMPP bus
 * (its @EventHandler methods) and posts its events there; it hears when the connection drops.
 */
public abstract class XmppComponent {

    protected final XMPPConnection connection;
    protected final XmppConfig xmppConfig;
    protected final XmppBus eventBus = XmppBus.getDefault();

    private final ConnectionListener connectionListener = new AbstractConnectionListener() {
        @Override
        public void connectionClosed() {
            onDisconnected();
        }

        @Override
        public void connectionClosedOnError(Exception e) {
            onDisconnected();
        }
    };

    protected XmppComponent(XMPPConnection connection, XmppConfig xmppConfig) {
        this.connection = connection;
        this.xmppConfig = xmppConfig;
    }

    public void initialize() {
        // The listener and the bus registration come before onConfigure, so events during
        // configuration already reach this component.
        connection.addConnectionListener(connectionListener);
        eventBus.register(this);
        // The returned component is ignored.
        onConfigure();
    }

    protected abstract XmppComponent onConfigure();

    /** Stops taking commands and following the connection. */
    public void disconnect() {
        // This does not call onDisconnected. Once the listener is removed, a later connection
        // close does not reach onDisconnected either.
        eventBus.unregister(this);
        connection.removeConnectionListener(connectionListener);
    }

    /** Called when the connection closed; subclasses release what they hold on it. */
    protected void onDisconnected() {
    }
}
