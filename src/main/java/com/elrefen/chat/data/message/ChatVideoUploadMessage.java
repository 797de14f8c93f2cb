/*
 * Represents the local user's own video upload, always reported as CHAT_MESSAGE_ME_VIDEO, and
 * carries its path and upload flags through copyUpload, which both copy entry points use.
 */
package com.elrefen.chat.data.message;

public class ChatVideoUploadMessage extends ChatMessage {

    /**
     * Marked transient, so Java serialization skips it and a deserialized message has a null path;
     * copyUpload still carries it over.
     */
    private transient String localPath;
    private boolean pending;
    private boolean uploadFinished;

    @Override
    public ChatMessage copyMessage() {
        return copyUpload();
    }

    @Override
    public Object clone() {
        return copyUpload();
    }

    public String getLocalPath() {
        return localPath;
    }

    @Override
    public boolean isPending() {
        return pending;
    }

    @Override
    public ChatMessageType getMessageType() {
        return ChatMessageType.CHAT_MESSAGE_ME_VIDEO;
    }

    public ChatVideoUploadMessage copyUpload() {
        ChatVideoUploadMessage message = (ChatVideoUploadMessage) super.copyMessage();
        message.localPath = this.localPath;
        message.pending = this.pending;
        message.uploadFinished = this.uploadFinished;

        return message;
    }

    @Override
    public boolean hasThumbnail() {
        return false;
    }
}
