/*
 * Holds a conversation's messages in arrival order, the time of the latest one, its mute time and
 * its archive flag. addMessage appends a message, stamps lastMessageTime and notifies Observable
 * observers, and getComparisonToken orders the list's conversations by that time. The handler,
 * factory and cache are transient, so they are not written when a conversation is serialized.
 * Subclasses supply the title, type, avatar, list row and event messages.
 */
package unnamed;

import com.elrefen.chat.conversation.ConversationId;
import com.elrefen.chat.conversation.ConversationListComparable;
import com.elrefen.chat.data.ChatAvatar;
import com.elrefen.chat.data.message.ChatEventMessage;
import com.elrefen.chat.data.message.ChatMessage;
import com.elrefen.xmpp.data.Jid;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

/**
 * A conversation: its messages in order, its mute time and its row in the conversations list.
 * Observers are told of each change.
 */
public abstract class BaseConversation extends Observable implements ConversationListComparable, Serializable {

    protected final transient ResourceHandler resourceHandler;
    protected final transient MessageFactory messageFactory;
    protected final transient ContactsCache contactsCache;
    protected final String conversationKey;
    protected final LinkedList<ChatMessage> messages = new LinkedList<>();
    protected ChatAvatar avatar;
    protected transient Object cachedData;

    private final ConversationId id;
    private final Jid jid;
    /** -1: not muted; 0: muted for good; else muted until this time. */
    private long muteTime = -1;
    private long lastMessageTime;
    private boolean archived;

    protected BaseConversation(ConversationId id, ResourceHandler resourceHandler, Jid jid,
            MessageFactory messageFactory, ContactsCache contactsCache) {
        this.id = id;
        this.resourceHandler = resourceHandler;
        this.jid = jid;
        this.messageFactory = messageFactory;
        this.contactsCache = contactsCache;
        // The room id is the JID's name, or null when the conversation has no JID.
        this.conversationKey = jid == null ? null : jid.getName();
    }

    public abstract String getTitle();

    public abstract int getType();

    public abstract ConversationListItem toListItem();

    public abstract ChatAvatar getAvatar();

    public ConversationId getId() {
        return id;
    }

    public String getRoomId() {
        return conversationKey;
    }

    public long getMuteTime() {
        return muteTime;
    }

    public void setMuteTime(long muteTime) {
        this.muteTime = muteTime;
    }

    /**
     * Only a positive time at or before now counts: -1 and 0 never expire, and a time of 5000 is
     * expired once the clock reads 5000 or more.
     */
    public boolean isMuteExpired() {
        return muteTime > 0 && muteTime <= System.currentTimeMillis();
    }

    public boolean isInArchive() {
        return archived;
    }

    @Override
    public ConversationComparisonToken getComparisonToken() {
        return new ConversationComparisonToken(lastMessageTime);
    }

    public ChatMessage getLastChatMessage() {
        return messages.isEmpty() ? null : messages.getLast();
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    /** The displayable messages others sent. */
    public int countUnreadMessages() {
        // Counts every displayable message from others across the whole list; nothing here marks
        // messages as read.
        int unread = 0;
        for (ChatMessage message : messages) {
            if (!message.isFromMe() && message.isDisplayable()) {
                unread++;
            }
        }
        return unread;
    }

    /** An event gets the current time, unless the last message is later (a server clock ahead). */
    protected boolean shouldUseCurrentTime() {
        // False when the last message time equals or passes the clock, for example a timestamp a
        // minute ahead of the device.
        return lastMessageTime < System.currentTimeMillis();
    }

    public synchronized void addMessage(ChatMessage message) {
        messages.add(message);
        // Event messages keep their own timestamp and other messages take the device time, so the
        // message added last sets the time even when it is earlier than the previous one.
        lastMessageTime = message instanceof ChatEventMessage
                ? ((ChatEventMessage) message).getTimestamp() : System.currentTimeMillis();
        notifyChange();
    }

    public abstract void addEventMessage(ChatEventMessage.Type type, List<MessagePart> messageParts,
            String participantId);

    protected void notifyChange() {
        // setChanged must come first, or Observable.notifyObservers tells no one.
        setChanged();
        notifyObservers();
    }
}
