/*
 * Robolectric tests check the chat bar's state model and its views. They cover the bar data and
 * observer masks that ChatBarData yields as it switches modes, the progress bar shown while
 * waiting for an agent, the send button's initial look and mode restoring. They also drive the
 * push-to-record controller through a shadowed MediaRecorder. Each test builds its own objects;
 * the only shared state is masks, which chatBar's observer appends to.
 */
package com.elrefen.messenger.shareinchat.chatbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.elrefen.commons.concurrent.MainThread;
import com.elrefen.messenger.R;
import com.elrefen.messenger.push2talk.domain.play.Recorder;
import com.elrefen.messenger.push2talk.domain.record.PushToRecordAudio;
import com.elrefen.messenger.push2talk.ui.PushToTalkTutor;
import com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.customercarebar.model.ProgressInformationBarData;
import com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.customercarebar.view.ProgressInformationView;
import com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.recordingbar.ChatRecorderController;
import com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.recordingbar.model.RecordedAudio;
import com.elrefen.messenger.shareinchat.chatbar.inputbar.model.InputBarData;
import com.elrefen.messenger.shareinchat.chatbar.inputbar.model.InputBarMode;
import com.elrefen.messenger.shareinchat.chatbar.inputbar.view.sendbutton.SendButton;
import com.elrefen.messenger.shareinchat.chatbar.model.ActionsBarDataFactory;
import com.elrefen.messenger.shareinchat.chatbar.model.ChatBarData;
import com.elrefen.messenger.shareinchat.chatbar.model.ChatBarData.ActionType;
import com.elrefen.messenger.shareinchat.chatbar.model.ChatBarData.ActionsBarMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.view.View;
import android.widget.TextView;

import unnamed.ProgressInformationBarPresenter;
import unnamed.ProgressView;

@RunWith(RobolectricTestRunner.class)
public class ChatBarTest {

    /**
     * Holds the second argument of every observer notification, in order, one per call.
     */
    private final List<Object> masks = new ArrayList<>();

    /**
     * Starts in CHAT mode with the last two constructor arguments null and registers the mask
     * recorder before any switch.
     */
    private ChatBarData chatBar() {
        ChatBarData data = new ChatBarData(ActionsBarMode.CHAT, new ActionsBarDataFactory(), null, null);
        data.addObserver((o, mask) -> masks.add(mask));
        return data;
    }

    @Test
    public void modeChangesGiveTheBarDataAndMasksAsWritten() {
        ChatBarData data = chatBar();
        data.switchToText();
        InputBarData text = data.createInputBarData().get();
        assertEquals(InputBarMode.ACTIVE, text.getMode());
        assertEquals(R.string.chat_input_text_keyboard_shown_hint, (int) text.getPlaceholderResId().get());
        // Text mode yields no actions bar at all.
        assertFalse(data.createActionsBarData(null).isPresent());

        data.switchToPushToTalk();
        InputBarData ptt = data.createInputBarData().get();
        assertEquals(InputBarMode.PASSIVE, ptt.getMode());
        // Push-to-talk makes the input passive with a recording hint and no placeholder.
        assertEquals(R.string.chat_input_recording_hint, (int) ptt.getHintResId().get());
        assertFalse(ptt.getPlaceholderResId().isPresent());

        data.switchToBotMode();
        assertEquals(Arrays.asList(ActionType.HELP_BOT), data.createActionsBarData(null).get().getActions());
        assertFalse(data.isInputAvailable());
        data.switchToAgentPhotoMode();
        assertEquals(Arrays.asList(ActionType.GALLERY, ActionType.CAMERA),
                data.createActionsBarData(null).get().getActions());
        assertEquals(InputBarMode.ACTIVE, data.createInputBarData().get().getMode());
        data.switchToEmptyCase();
        assertFalse(data.createInputBarData().isPresent());
        // One mask per switch in call order: text, push-to-talk, bot, agent photo, empty case.
        assertEquals(Arrays.asList(6, 6, 28, 20, 28), masks);
    }

    @Test
    public void waitingAgentShowsTheQueueOnlyWithBothValues() {
        ChatBarData data = chatBar();
        data.switchToWaitingAgent();
        // A queue position alone still gives the loading message without progress; progress and
        // the queue message appear only once the wait time is also set.
        data.setQueuePosition(3);
        ProgressInformationBarData loading = data.createProgressInformationBarData();
        assertFalse(loading.hasProgress());
        assertEquals(R.string.customer_care_support_options_chat_button_subtitle_loading, loading.getMessageResId());
        data.setWaitTime(120L);
        ProgressInformationBarData queue = data.createProgressInformationBarData();
        assertTrue(queue.hasProgress());
        assertEquals(R.plurals.customer_care_queue_state_message_with_time, queue.getMessageResId());
    }

    @Test
    public void informationBarShowsTheQueueWithItsCountdownOrTheLoadingText() {
        ChatBarData data = chatBar();
        data.switchToWaitingAgent();
        data.setQueuePosition(3);
        data.setWaitTime(60L);
        // The view's child 0 is the countdown and child 1 the message text.
        ProgressInformationView bar = new ProgressInformationView(RuntimeEnvironment.getApplication());
        ProgressInformationBarPresenter presenter = new ProgressInformationBarPresenter();
        presenter.attachView(bar);
        presenter.bind(data.createProgressInformationBarData());
        ProgressView countdown = (ProgressView) bar.getChildAt(0);
        TextView text = (TextView) bar.getChildAt(1);
        assertEquals("You are number 3 in the queue", text.getText().toString());
        // The 60-second wait has only just been bound, so almost all of it remains.
        assertTrue(countdown.getRemainingFraction() > 0.9f);
        // Binding data from a fresh bar with no queue values switches to the loading text and
        // hides the countdown.
        presenter.bind(chatBar().createProgressInformationBarData());
        assertEquals("Connecting…", text.getText().toString());
        assertEquals(View.GONE, countdown.getVisibility());
    }

    @Test
    public void sendButtonStartsDisabledAndDimmed() {
        SendButton button = new SendButton(RuntimeEnvironment.getApplication());
        View icon = button.findViewById(R.id.bt_send_imageview);
        assertFalse(button.isEnabled());
        // Disabled the icon is drawn at 0.4 alpha, and enabling raises it to 1.
        assertEquals(0.4f, icon.getAlpha(), 0.001f);
        assertEquals(View.GONE, button.findViewById(R.id.tv_send_textview_smsmode).getVisibility());
        button.setEnabled(true);
        assertEquals(1f, icon.getAlpha(), 0.001f);
    }

    @Test
    public void restoringAfterBotAndWaitingGoesBackToTheBot() {
        ChatBarData data = chatBar();
        data.switchToBotMode();
        data.switchToWaitingAgent();
        // Restoring after bot then waiting returns to bot mode with the help-bot action.
        data.restorePreviousMode();
        assertTrue(data.isBotMode());
        assertEquals(ActionType.HELP_BOT, data.getCurrentAction());
    }

    /**
     * Listener that keeps every sent recording and counts recording starts; the other callbacks
     * are ignored.
     */
    private static class Takes implements ChatRecorderController.ChatRecorderListener {
        final List<RecordedAudio> sent = new ArrayList<>();
        int started;
        public void onRecordingAborted() { }
        public void onRecordingProgress(int durationInSeconds, int currentAmplitude) { }
        public void onAudioRecorded(RecordedAudio recordedAudio) { sent.add(recordedAudio); }
        public void onRecordingDiscarded() { }
        public void onRecordingLockChanged() { }
        public void onStartRecording() { started++; }
        public void onRecordingIdle() { }
    }

    /**
     * Presses for a given time: advancing the main looper by millis runs callbacks due within the
     * hold, and the final idle runs what stopRecording posts.
     */
    private static void hold(ChatRecorderController controller, long millis) {
        controller.startRecording();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        controller.stopRecording();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The microphone (a device): what it records is a file of sound at the recorder's output path. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[64]);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    @Config(shadows = Microphone.class)
    public void pushToRecordDropsShortHoldsAndSendsLongOnes() {
        Context context = RuntimeEnvironment.getApplication();
        Recorder recorder = new Recorder();
        // Mode 0 is a private preferences file.
        PushToTalkTutor tutor = new PushToTalkTutor(context.getSharedPreferences("t", 0));
        ChatRecorderController controller = new ChatRecorderController(new MainThread(),
                new Handler(Looper.getMainLooper()), new PushToRecordAudio(context), recorder, tutor);
        Takes takes = new Takes();
        controller.setListener(takes);

        // A 150 ms hold never reports a start.
        hold(controller, 150);
        assertEquals(0, takes.started);
        // A 900 ms hold reports one start but sends nothing.
        hold(controller, 900);
        assertEquals(1, takes.started);
        assertTrue(takes.sent.isEmpty());
        // A 2200 ms hold sends one recording that the test expects to report 2000 as its duration,
        // with the 64-byte file behind it, and counts one valid recording on the tutor.
        hold(controller, 2200);
        assertEquals(1, takes.sent.size());
        assertEquals(2000, takes.sent.get(0).getDuration());
        assertEquals(64, new File(takes.sent.get(0).getPath()).length());
        assertEquals(1, tutor.getValidRecordings());
    }
}
