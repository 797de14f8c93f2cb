/*
 * Reads every preview flagged active, wraps each one as a StoredConversationSummary and sorts the
 * list with ConversationComparator, which orders by comparison token. Database errors reach the
 * caller as SQLException.
 */
package unnamed;

import com.elrefen.chat.conversation.ConversationSummary;
import com.elrefen.messenger.storage.ChatDatabase;
import com.elrefen.messenger.storage.Preview;
import com.elrefen.messenger.util.TimeProvider;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The summaries of the active conversations, read from the chat's local store, the newest first.
 */
public class ConversationSummaryStore {

    private final ChatDatabase database;
    private final TimeProvider timeProvider;

    @Inject
    public ConversationSummaryStore(ChatDatabase database, TimeProvider timeProvider) {
        this.database = database;
        this.timeProvider = timeProvider;
    }

    public List<ConversationSummary> getActiveConversations() throws SQLException {
        List<ConversationSummary> summaries = new ArrayList<>();
        for (Preview preview : database.previews().queryForEq("active", true)) {
            // The clock is read once per preview, so summaries built in one call may each carry a
            // slightly different current time.
            summaries.add(new StoredConversationSummary(preview, timeProvider.currentTimeMillis()));
        }
        Collections.sort(summaries, new ConversationComparator());
        return summaries;
    }
}
