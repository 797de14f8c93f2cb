/*
 * A text bubble view model that also carries a single-choice question's answers, mapping each
 * button label to the command that button runs.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.questionsinglechoice;

import com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.viewmodel.TextBubbleViewModel;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

import java.util.Map;

import unnamed.TextBubbleBinder;

public class QuestionSingleChoiceBubbleViewModel extends TextBubbleViewModel {

    private final Map<String, ActionCommand> answers;

    public QuestionSingleChoiceBubbleViewModel(TextBubbleBinder binder, String body, Map<String, ActionCommand> answers) {
        super(binder, body);
        this.answers = answers;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    public Map<String, ActionCommand> getAnswers() {
        return answers;
    }
}
