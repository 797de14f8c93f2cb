/*
 * Robolectric tests that bind view models to real bubble views and read the result back from child
 * views by id. A text bubble shows body, timestamp and sender, and sends a long press on the body
 * to its tertiary action. A forwardable text bubble replaces its timestamp with dots that grow
 * with main-looper time. A single-choice question bubble builds one button per answer in map
 * order. Actions append labels to the ran list so each test can assert which ran and in what
 * order.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.bubbles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.questionsinglechoice.QuestionSingleChoiceBubble;
import com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.questionsinglechoice.QuestionSingleChoiceBubbleViewModel;
import com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.text.TextBubbleView;
import com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.viewmodel.TextBubbleViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.TextBubbleBinder;

@RunWith(RobolectricTestRunner.class)
public class BubblesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> ran = new ArrayList<>();

    /**
     * Casts the found child to TextView; an id that names another kind of view throws
     * ClassCastException.
     */
    private static String text(View bubble, int id) {
        return ((TextView) bubble.findViewById(id)).getText().toString();
    }

    @Test
    public void textBubbleShowsBodyTimestampAndSender() {
        TextBubbleView bubble = new TextBubbleView(context);
        TextBubbleViewModel model = new TextBubbleViewModel(new TextBubbleBinder(), "Hello there");
        model.setTimestamp("12:30");
        model.setSenderName("Ana");
        model.setTertiaryAction(() -> ran.add("long"));
        bubble.bindViewModel(model);
        assertEquals("Hello there", text(bubble, R.id.tv_body));
        assertEquals("12:30", text(bubble, R.id.tv_timestamp));
        assertEquals("Ana", text(bubble, R.id.tv_body_detail));
        assertEquals(View.GONE, bubble.findViewById(R.id.iv_reply).getVisibility());
        // performLongClick returns true only when a listener handled the press, so this also
        // proves the body has one.
        assertTrue(bubble.findViewById(R.id.tv_body).performLongClick());
        assertEquals(List.of("long"), ran);
    }

    @Test
    public void forwardableBubbleAnimatesDotsUntilRebound() {
        TextBubbleView bubble = new TextBubbleView(context);
        TextBubbleViewModel model = new TextBubbleViewModel(new TextBubbleBinder(), "On its way");
        model.setForwardable(true);
        bubble.bindViewModel(model);
        // Binding a forwardable model shows one dot at once; after 400 ms of looper time there are
        // exactly two, so one tick falls inside that window.
        assertEquals(".", text(bubble, R.id.tv_timestamp));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("..", text(bubble, R.id.tv_timestamp));
        // Rebinding with forwardable false must stop the ticks: after 2000 ms more, the timestamp
        // view is GONE rather than showing more dots.
        model.setForwardable(false);
        bubble.bindViewModel(model);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.GONE, bubble.findViewById(R.id.tv_timestamp).getVisibility());
    }

    @Test
    public void questionBubbleShowsOneButtonPerAnswerAndRunsIt() {
        // LinkedHashMap keeps insertion order, so Yes becomes child 0 and No child 1.
        Map<String, com.elrefen.messenger.ui.component.view.actions.ActionCommand> answers = new LinkedHashMap<>();
        answers.put("Yes", () -> ran.add("yes"));
        answers.put("No", () -> ran.add("no"));
        QuestionSingleChoiceBubble bubble = new QuestionSingleChoiceBubble(context);
        bubble.bindViewModel(new QuestionSingleChoiceBubbleViewModel(new TextBubbleBinder(), "Ready?", answers));
        // Binding twice must replace the buttons rather than add to them: the count stays 2, not
        // 4.
        bubble.bindViewModel(new QuestionSingleChoiceBubbleViewModel(new TextBubbleBinder(), "Ready?", answers));
        android.view.ViewGroup container = bubble.findViewById(R.id.answers_container);
        assertEquals(2, container.getChildCount());
        assertEquals("No", ((Button) container.getChildAt(1)).getText().toString());
        // Clicking the second button runs only its own action.
        container.getChildAt(1).performClick();
        assertEquals(List.of("no"), ran);
    }
}
