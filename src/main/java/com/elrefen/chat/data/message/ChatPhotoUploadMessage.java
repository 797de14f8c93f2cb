package com.elrefen.chat.data.message;

/**
 * A photo this device's user is sending, shown in the conversation while it uploads.
 */
public class ChatPhotoUploadMessage extends ChatMessage {

    private final String localPath;

    public ChatPhotoUploadMessage(String from, String to, String localPath) {
        // This user is always the sender, so me is true, and email and sending id are empty.
        super(from, true, to, "", "");
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    @Override
    public boolean isPending() {
        return true;
    }

    @Override
    public boolean hasThumbnail() {
        return true;
    }
}
