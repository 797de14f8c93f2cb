/*
 * Builds view click listeners that pass the given command and the clicked view to
 * AnswersContainerView.handleAnswerClick. The private constructor keeps the class a static
 * factory.
 */
package unnamed;

import android.view.View;

import com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.questionsinglechoice.AnswersContainerView;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

/**
 * Click listeners of answer buttons, calling the container's static hook.
 */
public final class AnswerClickListeners {

    private AnswerClickListeners() {
    }

    public static View.OnClickListener create(ActionCommand command) {
        return v -> AnswersContainerView.handleAnswerClick(command, v);
    }
}
