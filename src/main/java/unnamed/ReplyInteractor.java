/*
 * Builds an outgoing reply Message in memory; nothing here stores or sends it.
 */
package unnamed;

import com.elrefen.chat.conversation.ConversationId;
import com.elrefen.messenger.storage.Conversation;
import com.elrefen.messenger.storage.Message;
import com.elrefen.messenger.util.TimeProvider;

import java.util.UUID;

import javax.inject.Inject;

/**
 * Makes the message a reply sends: the text, from this device's user, to the conversation,
 * stamped now.
 */
public class ReplyInteractor {

    private final TimeProvider timeProvider;

    @Inject
    public ReplyInteractor(TimeProvider timeProvider) {
        this.timeProvider = timeProvider;
    }

    public Message reply(ConversationId conversationId, String text) {
        // The message gets a conversation object holding only the conversation's id.
        Conversation conversation = new Conversation();
        conversation.setId(conversationId.toString());
        Message message = new Message();
        // A random UUID keeps locally made message ids distinct.
        message.setId(UUID.randomUUID().toString());
        message.setConversation(conversation);
        message.setBody(text);
        message.setFromMe(true);
        message.setTimestamp(timeProvider.currentTimeMillis());
        // Both timestamps come from one clock reading: a time of 1234 ms becomes the string
        // "1234".
        message.setXmppTimestamp(String.valueOf(message.getTimestamp()));
        return message;
    }
}
