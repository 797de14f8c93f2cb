package unnamed;

import com.annimon.stream.function.Consumer;
import com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.questionsinglechoice.QuestionSingleChoiceBubble;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

import java.util.Map;

/**
 * Consumers adding each answer entry to a question bubble through its static hook.
 */
public final class AnswerEntryConsumers {

    private AnswerEntryConsumers() {
    }

    public static Consumer<Map.Entry<String, ActionCommand>> forBubble(QuestionSingleChoiceBubble bubble) {
        // The bubble is bound once; each entry's key and command go to the bubble's static hook in
        // the order the stream gives them.
        return entry -> QuestionSingleChoiceBubble.handleAnswerEntry(bubble, entry);
    }
}
