package com.elrefen.xmpp.bus;

/**
 * Hands events to the XMPP bus.
 */
public class XmppBusQueue {

    private final XmppBus bus;

    public XmppBusQueue(XmppBus bus) {
        this.bus = bus;
    }

    public void post(Object event) {
        // A plain post: the event is not kept for subscribers registered later.
        bus.post(event);
    }
}
