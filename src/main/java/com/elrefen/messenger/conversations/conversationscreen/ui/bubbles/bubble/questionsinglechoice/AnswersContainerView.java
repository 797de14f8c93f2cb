/*
 * A vertical LinearLayout that holds one button per answer of a single-choice question. Each
 * constructor caches the system layout inflater and sets vertical orientation. addAnswer inflates
 * a button from the answer layout, labels it and attaches a click listener built from the answer's
 * command. The static handleAnswerClick runs a command on demand.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.questionsinglechoice;

import com.elrefen.messenger.R;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

import unnamed.AnswerClickListeners;

public class AnswersContainerView extends LinearLayout {

    private LayoutInflater layoutInflater;

    public AnswersContainerView(Context context) {
        this(context, null);
    }

    public AnswersContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswersContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeLayoutInflater();
        setVerticalOrientation();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AnswersContainerView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeLayoutInflater();
        setVerticalOrientation();
    }

    /**
     * The inflater is looked up once per view, so each later addAnswer call reuses it.
     */
    private void initializeLayoutInflater() {
        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void setVerticalOrientation() {
        setOrientation(VERTICAL);
    }

    public void addAnswer(String answerText, ActionCommand command) {
        // Inflating with attachToRoot false gives the button this container's layout params but
        // leaves adding it to the addView call below, so buttons stack in call order.
        AppCompatButton answerView = (AppCompatButton) layoutInflater.inflate(R.layout.chat_bubble_answer_button, this, false);
        answerView.setText(answerText);
        answerView.setOnClickListener(AnswerClickListeners.create(command));
        addView(answerView);
    }

    /**
     * The view argument is unused; only the command's execute runs.
     */
    private static void runAnswerCommand(ActionCommand command, View view) {
        command.execute();
    }

    public static void handleAnswerClick(ActionCommand command, View view) {
        runAnswerCommand(command, view);
    }
}
