/*
 * Loads the conversation's stored preview by the string form of its id and saves it back with an
 * unread count of zero.
 */
package unnamed;

import com.elrefen.chat.conversation.ConversationId;
import com.elrefen.messenger.storage.ChatDatabase;
import com.elrefen.messenger.storage.Preview;

import java.sql.SQLException;

import javax.inject.Inject;

/**
 * Marks a conversation read: its stored preview counts no unread messages.
 */
public class ConversationReader {

    private final ChatDatabase database;

    @Inject
    public ConversationReader(ChatDatabase database) {
        this.database = database;
    }

    public void markAsRead(ConversationId conversationId) {
        try {
            Preview preview = database.previews().queryForId(conversationId.toString());
            // If no preview is stored for the id, nothing changes.
            if (preview != null) {
                preview.unreadMessageCount = 0;
                database.previews().update(preview);
            }
        } catch (SQLException e) {
            // A database failure is only logged, so the caller gets no sign that the count was not
            // cleared.
            LoggerFactory.getLogger().e("ConversationReader", "could not mark " + conversationId + " read", e);
        }
    }
}
