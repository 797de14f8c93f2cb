/*
 * Sorts conversation summaries ascending by the natural order of their comparison tokens, so the
 * token alone decides where a summary goes.
 */
package unnamed;

import com.elrefen.chat.conversation.ConversationSummary;

import java.util.Comparator;

/**
 * Orders conversation summaries by their comparison tokens.
 */
public class ConversationComparator implements Comparator<ConversationSummary> {

    @Override
    public int compare(ConversationSummary a, ConversationSummary b) {
        return a.getComparisonToken().compareTo(b.getComparisonToken());
    }
}
