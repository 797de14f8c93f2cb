package com.elrefen.chat.data.message;

/**
 * A voice note this device's user is sending, known by the XMPP timestamp it will be sent under.
 */
public class ChatAudioUploadMessage extends ChatMessage {

    private final String xmppTimestamp;
    private final String localPath;

    public ChatAudioUploadMessage(String from, String to, String xmppTimestamp, String localPath) {
        // Always from this device's user, with an empty email and an empty sending id.
        super(from, true, to, "", "");
        this.xmppTimestamp = xmppTimestamp;
        this.localPath = localPath;
    }

    public String getXmppTimestamp() {
        return xmppTimestamp;
    }

    public String getLocalPath() {
        return localPath;
    }

    @Override
    public boolean isPending() {
        // Always pending: this class stands for a voice note still being sent.
        return true;
    }
}
