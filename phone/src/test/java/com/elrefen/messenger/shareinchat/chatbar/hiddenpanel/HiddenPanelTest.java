/*
 * Robolectric tests drive the hidden panel beneath the chat bar against a local stub backend. Each
 * test fills the public fields through ComponentBuilder injection, starts a stub, makes its
 * address the endpoint, and places a HiddenPanel inside a LinearLayout in a bare Activity. A
 * HiddenPanelPresenter is then attached with a ChatBarData that carries hidden-panel and
 * sound-sticker data. The first test uploads sounds and filters and checks the phone choice and
 * the sound list; the second uploads nothing and checks the error views. Sub-panels are reached by
 * child index, so those indices follow the panel's layout.
 */
package com.elrefen.messenger.shareinchat.chatbar.hiddenpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrefen.commons.base.Optional;
import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.messenger.push2talk.ui.inputpanel.FilterItemPicker;
import com.elrefen.messenger.push2talk.ui.inputpanel.PushToTalkItemButton;
import com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.presenter.HiddenPanelPresenter;
import com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views.HiddenPanel;
import com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views.filters.presenter.FiltersPanelPresenter;
import com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views.soundstickers.presenter.SoundStickersPanelPresenter;
import com.elrefen.messenger.shareinchat.chatbar.model.ActionsBarDataFactory;
import com.elrefen.messenger.shareinchat.chatbar.model.ChatBarData;
import com.elrefen.stubs.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ComponentBuilder;
import unnamed.HiddenPanelData;
import unnamed.PhoneTypeInfo;
import unnamed.SelectionController;
import unnamed.Sound;
import unnamed.SoundAndFilterInteractor;
import unnamed.SoundStickersPanelData;

@RunWith(RobolectricTestRunner.class)
public class HiddenPanelTest {

    /**
     * Filled by the inject(this) call at the start of each test; null before it.
     */
    public EndpointConfigRepository endpointConfigRepository;
    public SoundAndFilterInteractor interactor;

    /**
     * Every number getter returns the given string, so the panel shows that exact text whichever
     * format it asks for; every phone is typed "Mobile".
     */
    private static Phone phone(final String number) {
        return new Phone(null, Optional.absent(), new PhoneTypeInfo("Mobile", 2), true, false, false) {
            @Override public String getNumber() { return number; }
            @Override public String getMsisdnNumber() { return number; }
            @Override public String getInternationalNumber() { return number; }
            @Override public String getLocalNumber() { return number; }
        };
    }

    /**
     * Collects, in depth-first order, the text of each TextView that isShown, which requires the
     * view and its ancestors to be visible, so hidden sub-panels add nothing.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        // For a view that is not a ViewGroup the condition fails at once and no children are
        // visited.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void thePanelShowsThePhoneChoiceAndTheBackendsSounds() throws Exception {
        ComponentBuilder.from(RuntimeEnvironment.getApplication()).plus().inject(this);
        BackendServer backend = BackendServer.start();
        try {
            endpointConfigRepository.setEndpoint(backend.getAddress());
            HttpURLConnection put = (HttpURLConnection) new URL(backend.getAddress() + "/push2talk/sounds_and_filters").openConnection();
            put.setRequestMethod("PUT");
            put.setDoOutput(true);
            try (OutputStream out = put.getOutputStream()) {
                // Applause has position 2 and Drums position 1; the test expects the panel to list
                // them as Drums then Applause.
                out.write(("{\"sounds\":[{\"position\":2,\"name\":\"Applause\"},{\"position\":1,\"name\":\"Drums\"}],"
                        + "\"filters\":[{\"position\":1,\"name\":\"Robot\"}]}").getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(204, put.getResponseCode());

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            LinearLayout bar = new LinearLayout(activity);
            HiddenPanel panel = new HiddenPanel(activity);
            bar.addView(panel);
            activity.setContentView(bar);
            List<Phone> phones = Arrays.asList(phone("600111222"), phone("911222333"));
            List<Object> picked = new ArrayList<>();
            ChatBarData chatBar = new ChatBarData(ChatBarData.ActionsBarMode.CHAT, new ActionsBarDataFactory(), null, null);
            chatBar.switchToText();
            // The height 300 is applied to the panel's layout params, the second phone is the
            // selected one, and picked::add records whatever the panel reports as chosen.
            chatBar.hiddenPanelData = new HiddenPanelData(300, phones, phones.get(1), picked::add);
            chatBar.soundStickersPanelData = new SoundStickersPanelData(picked::add);
            HiddenPanelPresenter presenter = new HiddenPanelPresenter(new SoundStickersPanelPresenter(interactor),
                    new FiltersPanelPresenter(interactor, new SelectionController()));
            presenter.attach(panel, chatBar);
            assertEquals(300, panel.getLayoutParams().height);

            presenter.showPhoneSelection();
            assertTrue(presenter.isPhoneSelectionVisible());
            List<String> shown = new ArrayList<>();
            texts(panel, shown);
            assertEquals(Arrays.asList("600111222", "Mobile", "911222333", "Mobile"), shown);
            // The phone list is child 3 of the panel; its second row is selected because that
            // phone was passed as the current one.
            ViewGroup phonesPanel = (ViewGroup) panel.getChildAt(3);
            assertTrue(phonesPanel.getChildAt(1).isSelected());
            // Clicking the first row reports the first phone, which becomes picked[0].
            phonesPanel.getChildAt(0).performClick();
            assertEquals(phones.get(0), picked.get(0));

            presenter.showSoundStickers();
            assertFalse(presenter.isPhoneSelectionVisible());
            ViewGroup soundsPanel = (ViewGroup) panel.getChildAt(0);
            // Waits up to 50 rounds of 100 ms while the sound panel's first child stays visible,
            // idling the looper so results of the background load are applied.
            for (int i = 0; i < 50 && soundsPanel.getChildAt(0).getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shown.clear();
            texts(panel, shown);
            assertEquals(Arrays.asList("Drums", "Applause"), shown);
            FilterItemPicker sounds = (FilterItemPicker) soundsPanel.getChildAt(2);
            // The first item is Drums, so picking it must record a Sound named Drums after the
            // phone.
            sounds.onItemClicked((PushToTalkItemButton) ((ViewGroup) sounds.findViewById(com.elrefen.messenger.R.id.ll_item_list)).getChildAt(0));
            assertEquals("Drums", ((Sound) picked.get(1)).getName());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void soundsAndFiltersTheBackendLacksShowTheirErrorInsteadOfProgress() throws Exception {
        ComponentBuilder.from(RuntimeEnvironment.getApplication()).plus().inject(this);
        BackendServer backend = BackendServer.start();
        try {
            endpointConfigRepository.setEndpoint(backend.getAddress());
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            LinearLayout bar = new LinearLayout(activity);
            HiddenPanel panel = new HiddenPanel(activity);
            bar.addView(panel);
            activity.setContentView(bar);
            ChatBarData chatBar = new ChatBarData(ChatBarData.ActionsBarMode.CHAT, new ActionsBarDataFactory(), null, null);
            // No phones, no selected phone and null callbacks; only the sound and filter loads
            // matter here.
            chatBar.hiddenPanelData = new HiddenPanelData(300, new ArrayList<Phone>(), null, null);
            chatBar.soundStickersPanelData = new SoundStickersPanelData(null);
            new HiddenPanelPresenter(new SoundStickersPanelPresenter(interactor),
                    new FiltersPanelPresenter(interactor, new SelectionController())).attach(panel, chatBar);
            ViewGroup sounds = (ViewGroup) panel.getChildAt(0);
            ViewGroup filters = (ViewGroup) panel.getChildAt(1);
            // Waits until child 1 of both sub-panels is visible, for at most 50 rounds of 100 ms.
            for (int i = 0; i < 50 && (filters.getChildAt(1).getVisibility() != View.VISIBLE
                    || sounds.getChildAt(1).getVisibility() != View.VISIBLE); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // With no data on the stub, each sub-panel must hide child 0 and show child 1.
            for (ViewGroup subPanel : Arrays.asList(sounds, filters)) {
                assertEquals(View.GONE, subPanel.getChildAt(0).getVisibility());
                assertEquals(View.VISIBLE, subPanel.getChildAt(1).getVisibility());
            }
        } finally {
            backend.stop();
        }
    }
}
