package com.elrefen.chat.conversation;

/**
 * Something placed in the conversation list by its comparison token.
 */
public interface ConversationListComparable {

    ConversationComparisonToken getComparisonToken();

    /**
     * Where a conversation goes in the list: newest last message first.
     */
    final class ConversationComparisonToken implements Comparable<ConversationComparisonToken> {

        private final long lastMessageTime;

        public ConversationComparisonToken(long lastMessageTime) {
            this.lastMessageTime = lastMessageTime;
        }

        @Override
        public int compareTo(ConversationComparisonToken other) {
            // The arguments are swapped so that later times sort first: a token at 200 comes
            // before one at 100. Long.compare avoids the overflow of subtracting.
            return Long.compare(other.lastMessageTime, lastMessageTime);
        }
    }
}
