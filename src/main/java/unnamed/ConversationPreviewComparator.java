package unnamed;

import java.util.Comparator;

/**
 * Orders conversation previews newest last message first.
 */
public class ConversationPreviewComparator implements Comparator<ConversationPreview> {

    @Override
    public int compare(ConversationPreview a, ConversationPreview b) {
        // The arguments are swapped for descending order: times 200 and 100 put 200 first.
        // Long.compare avoids the overflow a subtraction could cause.
        return Long.compare(b.getLastMessageTime(), a.getLastMessageTime());
    }
}
