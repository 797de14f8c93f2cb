// Stand-in for the VoIP server and the phone at the other end of a call: the media and signalling
// engine (WebRTC and the VoIP server) is outside code that is not in this build.
package com.elrefen.stubs.voip;

/**
 * Stand-in for the VoIP server and the other phone of each call, held in memory. The app's VoIP
 * controller connects as its client and places or ends its call here; whoever plays the other
 * phone (a test, or the phone start host) takes the app's call and rings, answers, declines or
 * hangs it up, or calls the app. Each of those reaches the client as the signalling event the
 * app's engine receives (the name of a {@code com.elrefen.voice.core.CallEvent}) with the other
 * side's jid. The other phone reads the keys (DTMF) and the voice filter the app sent in the call,
 * and whom the app answered busy.
 */
public final class VoipServer {

    /** The app's side of the link. */
    public interface Client {
        void onCallEvent(String event, String jid);
    }

    private static Client client;
    private static String call;
    private static String tones = "";
    private static int filter;
    private static String busy;

    private VoipServer() {
    }

    /** The app connects: it is the client from now on, with no call yet. */
    public static synchronized void connect(Client appClient) {
        client = appClient;
        call = null;
        busy = null;
    }

    /** The app calls this jid: the call waits here for the other phone. */
    public static synchronized void initiate(String jid) {
        begin(jid);
    }

    private static void begin(String jid) {
        call = jid;
        tones = "";
        filter = 0;
    }

    /** The app ends its call (hangs up, declines or cancels it). */
    public static synchronized void terminate() {
        call = null;
    }

    /** The app sends a key's tone (DTMF) in its call. */
    public static synchronized void sendDtmf(String digit) {
        if (call != null) {
            tones += digit;
        }
    }

    /** The app puts this voice filter on its call. */
    public static synchronized void setFilter(int filterId) {
        if (call != null) {
            filter = filterId;
        }
    }

    /** The app, in a call, answers this caller busy: the caller's call ends, the app's stays. */
    public static synchronized void busy(String jid) {
        busy = jid;
    }

    /** The keys the other phone heard in the call, in order. */
    public static synchronized String getTones() {
        return tones;
    }

    /** The voice filter the app last put on the call (0, none, at its start). */
    public static synchronized int getFilter() {
        return filter;
    }

    /** The last caller the app answered busy; null if none. */
    public static synchronized String getBusy() {
        return busy;
    }

    /** The other side of the call that is on (called by the app, or calling it); null if none. */
    public static synchronized String getCall() {
        return call;
    }

    /** The other phone rings with the app's call. */
    public static void ring() {
        tell("RECEIVED_RINGING", false);
    }

    /** The other phone answers the app's call. */
    public static void answer() {
        tell("RECEIVED_ACCEPT", false);
    }

    public static void decline() {
        tell("RECEIVED_REJECT", true);
    }

    public static void hangUp() {
        tell("RECEIVED_TERMINATE", true);
    }

    /** The other phone, this jid, calls the app; a call the app has on stays the call on. */
    public static void callApp(String jid) {
        Client receiver;
        synchronized (VoipServer.class) {
            if (call == null) {
                begin(jid);
            }
            receiver = client;
        }
        if (receiver != null) {
            receiver.onCallEvent("RECEIVED_INITIATE", jid);
        }
    }

    /** Tells the app of its call; with no call on there is nothing to tell. */
    private static void tell(String event, boolean ends) {
        Client receiver;
        String jid;
        synchronized (VoipServer.class) {
            receiver = client;
            jid = call;
            if (ends) {
                call = null;
            }
        }
        if (receiver != null && jid != null) {
            receiver.onCallEvent(event, jid);
        }
    }
}
