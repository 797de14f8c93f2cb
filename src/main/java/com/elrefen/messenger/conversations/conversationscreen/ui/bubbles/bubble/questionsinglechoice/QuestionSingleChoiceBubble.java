/*
 * Shows a text bubble with a column of answer buttons for a single-choice question. Binding first
 * lets the text bubble bind its body. It then empties the answers container and adds one button
 * per map entry through AnswerEntryConsumers, which calls back into handleAnswerEntry. Once the
 * buttons are in place, the bubble container and body are set to wrap content or match parent,
 * depending on whether answers exist and whether the container is shown. hideAnswersContainer and
 * showAnswersContainer change that visibility, but the width choice reads it only when a bind
 * runs.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.questionsinglechoice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elrefen.messenger.R;
import com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.text.TextBubbleView;
import com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.viewmodel.BubbleViewModel;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

import java.util.Map;

import unnamed.AnswerEntryConsumers;
import com.annimon.stream.Stream;

public class QuestionSingleChoiceBubble extends TextBubbleView {

    private AnswersContainerView answersContainer;
    private View bubbleContainer;
    private View bubbleBody;

    public QuestionSingleChoiceBubble(Context context) {
        super(context);
        findViews();
    }

    public QuestionSingleChoiceBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews();
    }

    private void findViews() {
        bubbleContainer = findViewById(R.id.rl_bubble_container);
        bubbleBody = findViewById(R.id.ll_bubble_body);
        answersContainer = (AnswersContainerView) getRootView().findViewById(R.id.answers_container);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.chat_bubble_question_single_choice;
    }

    @Override
    public QuestionSingleChoiceBubbleViewModel getViewModel() {
        return (QuestionSingleChoiceBubbleViewModel) super.getViewModel();
    }

    @Override
    public void bindViewModel(BubbleViewModel viewModel) {
        super.bindViewModel(viewModel);
        QuestionSingleChoiceBubbleViewModel questionSingleChoiceBubbleViewModel = (QuestionSingleChoiceBubbleViewModel) viewModel;
        // Clearing first matters when the bubble is bound again: without it, the previous view
        // model's buttons would stay and the new ones would be appended after them.
        clearAnswers();
        showAnswers(questionSingleChoiceBubbleViewModel.getAnswers());
    }

    private void clearAnswers() {
        answersContainer.removeAllViews();
    }

    private void showAnswers(Map<String, ActionCommand> answers) {
        // Buttons appear in the answer map's iteration order; each entry's key becomes a label and
        // its value that button's command.
        Stream.of(answers).forEach(AnswerEntryConsumers.forBubble(this));
        // No answers, or a GONE container, shrinks both views to their content; a VISIBLE
        // container with answers stretches them to the parent width. An INVISIBLE container with
        // answers matches neither branch and keeps the current widths.
        if ((answers.isEmpty() || answersContainer.getVisibility() == View.GONE)) {
            setContainerWrapContent();
            setBodyWrapContent();
        } else if (answersContainer.getVisibility() == View.VISIBLE) {
            setContainerMatchParent();
            setBodyMatchParent();
        }
    }

    private void setContainerMatchParent() {
        // The params are written back only when the width changes, so repeated binds in the same
        // state do not request a new layout. This cast needs the container to sit in a
        // LinearLayout, and the body setters need a RelativeLayout parent.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bubbleContainer.getLayoutParams();
        if (layoutParams.width != LayoutParams.MATCH_PARENT){
            layoutParams.width = LayoutParams.MATCH_PARENT;
            bubbleContainer.setLayoutParams(layoutParams);
        }
    }

    private void setContainerWrapContent() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bubbleContainer.getLayoutParams();
        if (layoutParams.width != LayoutParams.WRAP_CONTENT){
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            bubbleContainer.setLayoutParams(layoutParams);
        }
    }

    private void setBodyMatchParent() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bubbleBody.getLayoutParams();
        if (layoutParams.width != LayoutParams.MATCH_PARENT){
            layoutParams.width = LayoutParams.MATCH_PARENT;
            bubbleBody.setLayoutParams(layoutParams);
        }
    }

    private void setBodyWrapContent() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bubbleBody.getLayoutParams();
        if (layoutParams.width != LayoutParams.WRAP_CONTENT){
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            bubbleBody.setLayoutParams(layoutParams);
        }
    }

    public void hideAnswersContainer() {
        answersContainer.setVisibility(View.GONE);
    }

    public void showAnswersContainer() {
        answersContainer.setVisibility(View.VISIBLE);
    }

    private void addAnswerButton(String answerText, ActionCommand command) {
        answersContainer.addAnswer(answerText, command);
    }

    private void addAnswerEntry(Map.Entry<String, ActionCommand> entry) {
        String key = entry.getKey();
        ActionCommand value = entry.getValue();
        addAnswerButton(key, value);
    }

    public static void handleAnswerEntry(QuestionSingleChoiceBubble bubble, Map.Entry<String, ActionCommand> entry) {
        bubble.addAnswerEntry(entry);
    }
}
