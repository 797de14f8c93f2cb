/*
 * Runs whole calls through the VoIP service under Robolectric, with the VoipServer test class
 * ringing, answering, declining or calling in. The tests check the call screen, the foreground
 * notification, watch data and statistics. Outgoing tests start the service from the dialer's call
 * button, and incoming tests start it with an empty intent. Server actions then alternate with
 * idle, which advances the main looper, hands every queued start request to the service and opens
 * the call screen when the service asks for it. The injected controller, last-call info and
 * statistics expose state the screen does not show.
 */
package com.elrefen.messenger.voip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.graphics.ColorUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.cloudcontacts.storage.CloudContactsDatabase;
import com.elrefen.messenger.cloudcontacts.storage.domain.CloudContactDO;
import com.elrefen.messenger.cloudcontacts.storage.domain.PhoneDO;
import com.elrefen.messenger.service.voip.VoipService;
import com.elrefen.messenger.service.voip.wrapper.VoipControllerState.VoipState;
import com.elrefen.messenger.voip.constants.CallEndReason;
import com.elrefen.messenger.voip.domain.LastCallInfoData;
import com.elrefen.messenger.voip.feature.dialer.ui.view.DialerActivity;
import com.elrefen.stubs.voip.VoipServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;

import stubs.wearable.PlayServices;
import unnamed.ComponentBuilder;
import unnamed.ContactName;
import unnamed.StatisticsEngine;
import unnamed.VoipController;

/**
 * Calls as the VoIP service runs them with the VoIP server's stand-in playing the other phone, shown
 * on the call screen the service opens.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These public fields are filled by the injection in setUp. The tests read them to check call
     * state, end reason and recorded events.
     */
    public VoipController voipController;
    public LastCallInfoData lastCallInfo;
    public StatisticsEngine statistics;
    /**
     * Set by each test before its first idle, because idle hands the queued requests to it.
     */
    private ServiceController<VoipService> service;
    /**
     * Replaced by idle each time the service opens the call screen, so screen refers to the latest
     * one, and tearDown destroys only the latest.
     */
    private ActivityController<VoiceCallActivity> opened;
    private VoiceCallActivity screen;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("prefs.use_voip", true).commit();
        // Gives every media source a 500 ms duration and no preparation delay, so MediaPlayer
        // calls under the shadow find known media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Clears watch peer data left by earlier tests, since one test reads it.
        PlayServices.reset();
        ComponentBuilder.from(app).plus().inject(this);
    }

    /** LocalBroadcastManager outlives the test's app: the screen's and the service's receivers go with them. */
    @After
    public void tearDown() {
        opened.destroy();
        service.destroy();
    }

    /** The service takes the requests the app sends it (as Android would), then the screen it opened shows. */
    private void idle(Duration duration) {
        // The clock moves first so timers such as the call duration tick. The loop then runs until
        // no request is left, because handling one request may queue another; startId 2 follows
        // the 1 used when the service was built.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        for (Intent request; (request = shadowOf(app).getNextStartedService()) != null; ) {
            service.get().onStartCommand(request, 0, 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only one started activity is taken per call. It must be the call screen, and it replaces
        // opened and screen so later lookups see the new one.
        Intent open = shadowOf(app).getNextStartedActivity();
        if (open != null) {
            assertEquals(VoiceCallActivity.class.getName(), open.getComponent().getClassName());
            opened = Robolectric.buildActivity(VoiceCallActivity.class, open).setup();
            screen = opened.get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * isShown is false when the view or any ancestor is not visible, so this checks that the view
     * is really on screen.
     */
    private boolean shown(int id) {
        return screen.findViewById(id).isShown();
    }

    /** The dialer's call button asks the VoIP service to call +34600111222. */
    private void callFromTheDialer() {
        Robolectric.buildActivity(DialerActivity.class, new Intent().putExtra("msisdn", "+34600111222")).setup().get()
                .findViewById(R.id.bt_voip_start_call_option_on).performClick();
        // The dialer's click leaves a start request queued. The service is built from that request
        // and sent its first command here, and idle then delivers any further requests and opens
        // the call screen.
        service = Robolectric.buildService(VoipService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        idle(Duration.ZERO);
    }

    @Test
    public void callFromTheDialerRingsIsAnsweredShowsItsTimeAndEndsWithTheRating() {
        callFromTheDialer();
        // The server receives the dialled number as a JID made from the number without its plus
        // sign, while the screen shows the bare digits.
        assertEquals("34600111222@msisdn.messenger.example", VoipServer.getCall());
        assertEquals("34600111222", text(R.id.tv_voip_remote_name));
        assertEquals("Calling…", text(R.id.tv_voip_call_state));
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        VoipServer.ring();
        idle(Duration.ZERO);
        assertEquals(VoipState.RINGING_OUTGOING, voipController.getVoipState());
        assertEquals("Calling…", text(R.id.tv_voip_call_state));

        VoipServer.answer();
        // 3.5 s after the answer, the duration reads 00:03, so it shows whole elapsed seconds as
        // mm:ss and drops the half second.
        idle(Duration.ofMillis(3500));
        assertEquals(VoipState.CALL_IN_PROGRESS, voipController.getVoipState());
        assertEquals("00:03", text(R.id.tv_voip_call_duration));

        screen.findViewById(R.id.bt_voip_end_call).performClick();
        idle(Duration.ZERO);
        assertNull(VoipServer.getCall());
        assertNull(shadowOf(service.get()).getLastForegroundNotification());
        assertEquals("Call ended", text(R.id.tv_voip_call_state));
        // The rating shows right after the call ends, and the screen stays open until the clock
        // moves on.
        assertTrue(shown(R.id.call_rate_holder));
        assertFalse(screen.isFinishing());
        idle(Duration.ofSeconds(5));
        assertTrue("the ended call goes idle, which closes its screen", screen.isFinishing());
    }

    @Test
    public void theCallScreenOpenedAgainFromTheNotificationShowsTheCallInProgressAndEndsIt() {
        callFromTheDialer();
        VoipServer.answer();
        idle(Duration.ZERO);
        // Back closes the screen while the call continues, and the screen is then destroyed, so
        // the notification's content intent has to open a fresh one.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        opened.pause().stop().destroy();
        Intent open = shadowOf(shadowOf(service.get()).getLastForegroundNotification().contentIntent).getSavedIntent();
        opened = Robolectric.buildActivity(VoiceCallActivity.class, open).setup();
        screen = opened.get();
        // 2.5 s after the answer, the reopened screen reads 00:02, in whole seconds.
        idle(Duration.ofMillis(2500));
        assertTrue(shown(R.id.bt_voip_end_call));
        assertTrue(screen.findViewById(R.id.bt_voip_dialer).isEnabled());
        assertEquals("00:02", text(R.id.tv_voip_call_duration));
        screen.findViewById(R.id.bt_voip_end_call).performClick();
        idle(Duration.ZERO);
        assertNull(VoipServer.getCall());
    }

    @Test
    public void aDeclinedCallEndsDeclinedWithoutTheRating() {
        callFromTheDialer();
        VoipServer.ring();
        // Ring and decline are both queued before idling, so the service sees the outgoing call
        // rung and declined in one pass.
        VoipServer.decline();
        idle(Duration.ZERO);
        assertEquals(VoipState.CALL_ENDED, voipController.getVoipState());
        assertEquals(CallEndReason.DECLINED, lastCallInfo.getEndReason());
        assertNull(VoipServer.getCall());
        assertFalse(shown(R.id.call_rate_holder));
    }

    @Test
    public void incomingCallShowsOnTheScreenAndTheWatchAndAcceptingPutsItInProgressAndTheNextCallsNotificationOpensThatCall() {
        // The empty start intent only brings the service up; the incoming call then comes from the
        // server.
        service = Robolectric.buildService(VoipService.class, new Intent()).create().startCommand(0, 1);
        VoipServer.callApp("34600333444@msisdn.messenger.example");
        idle(Duration.ZERO);
        // The watch receives the call state under the /call_state path as the state's name.
        assertEquals("RINGING_INCOMING", PlayServices.getPeerData("/call_state").getString("state"));
        assertEquals("Incoming call", text(R.id.tv_voip_call_state));
        assertEquals("34600333444", text(R.id.tv_voip_remote_name));

        screen.findViewById(R.id.bt_voip_incoming_answer).performClick();
        idle(Duration.ofMillis(1500));
        assertEquals(VoipState.CALL_IN_PROGRESS, voipController.getVoipState());
        assertEquals("00:01", text(R.id.tv_voip_call_duration));
        assertEquals("CALL_IN_PROGRESS", PlayServices.getPeerData("/call_state").getString("state"));

        VoipServer.hangUp();
        idle(Duration.ZERO);
        assertEquals(VoipState.CALL_ENDED, voipController.getVoipState());

        // Five seconds let the ended call go idle before the next call comes in. The new call's
        // notification content intent then carries the new caller's JID.
        idle(Duration.ofSeconds(5));
        VoipServer.callApp("34600999888@msisdn.messenger.example");
        idle(Duration.ZERO);
        assertEquals("34600999888@msisdn.messenger.example", shadowOf(shadowOf(service.get()).getLastForegroundNotification()
                .contentIntent).getSavedIntent().getStringExtra("com.elrefen.android.client.voip.VoipIntentExtra.REMOTE_JID"));
    }

    @Test
    public void inCallKeysAndTheChosenFilterReachTheOtherPhoneAndTheFilterNameReads() {
        callFromTheDialer();
        VoipServer.answer();
        idle(Duration.ZERO);
        screen.findViewById(R.id.bt_voip_dialer).performClick();
        View five = screen.findViewById(R.id.five_button);
        // A down event then an up event, as in a real key press, at view coordinates 0,0 with the
        // current uptime.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            five.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 0, 0, 0));
        }
        // The filter reaches the service as the same local broadcast the filters fragment sends,
        // here with filter id 2.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.elrefen.android.client.voip.VoipActionIntent.SEND_FILTER_DTMF")
                .putExtra("com.elrefen.android.client.voip.VoipIntentExtra.CALL_FILTER_ID", 2));
        idle(Duration.ZERO);
        assertEquals("5", VoipServer.getTones());
        assertEquals(2, VoipServer.getFilter());

        TextView name = screen.findViewById(R.id.filter_name);
        View strip = name;
        // Walks up from the filter name to the nearest view with a background, which is cast to a
        // solid colour. calculateContrast returns a ratio from 1 to 21 and requires an opaque
        // background.
        while (strip.getBackground() == null) {
            strip = (View) strip.getParent();
        }
        assertTrue(ColorUtils.calculateContrast(name.getCurrentTextColor(), ((ColorDrawable) strip.getBackground()).getColor()) > 3);
    }

    @Test
    public void theFilterButtonIsOnAgainOnceHideKeypadClosesTheKeypad() {
        callFromTheDialer();
        VoipServer.answer();
        idle(Duration.ZERO);
        screen.findViewById(R.id.bt_voip_dialer).performClick();
        idle(Duration.ZERO);
        // The filter button is disabled while the keypad is open. Clicking the title hides the
        // keypad, and a second later the button works again and opens the filters with their close
        // button.
        assertFalse(screen.findViewById(R.id.ib_voip_filter).isEnabled());
        screen.findViewById(R.id.tv_title).performClick();
        idle(Duration.ofSeconds(1));
        assertTrue(screen.findViewById(R.id.ib_voip_filter).isEnabled());
        screen.findViewById(R.id.ib_voip_filter).performClick();
        assertTrue(shown(R.id.ib_close_filters));
    }

    @Test
    public void aCallThatComesDuringACallGetsBusyAndTheCallOnStays() {
        callFromTheDialer();
        VoipServer.ring();
        VoipServer.callApp("34600999888@msisdn.messenger.example");
        idle(Duration.ZERO);
        // The second caller gets a busy answer from the server, while the ringing outgoing call
        // keeps its JID and state.
        assertEquals("34600999888@msisdn.messenger.example", VoipServer.getBusy());
        assertEquals("34600111222@msisdn.messenger.example", VoipServer.getCall());
        assertEquals("34600111222@msisdn.messenger.example", voipController.getRemoteJid());
        assertEquals(VoipState.RINGING_OUTGOING, voipController.getVoipState());
    }

    @Test
    public void decliningAnIncomingCallRecordsItDeclinedUnderItsOwnTrackerId() throws Exception {
        service = Robolectric.buildService(VoipService.class, new Intent()).create().startCommand(0, 1);
        // Tracker id 7 is set before the incoming call so the test can tell whether the declined
        // call reused it.
        voipController.setTrackerId(7);
        VoipServer.callApp("34600333444@msisdn.messenger.example");
        idle(Duration.ZERO);
        screen.findViewById(R.id.bt_voip_incoming_reject).performClick();
        idle(Duration.ZERO);
        assertNull(VoipServer.getCall());
        assertEquals(CallEndReason.DECLINED, lastCallInfo.getEndReason());
        JSONObject hangUp = null;
        // Keeps the last pending event whose data type is hang_up; that event's end reason and
        // tracker id belong to the declined call.
        for (JSONObject event : statistics.takePending()) {
            if (event.optJSONObject("data") != null && "hang_up".equals(event.getJSONObject("data").optString("type"))) {
                hangUp = event.getJSONObject("data");
            }
        }
        assertEquals("DECLINED", hangUp.getString("end_reason"));
        assertNotEquals(7, hangUp.getInt("tracker_id"));
    }

    @Test
    public void theCallerIsNamedAsTheContactStoredWithTheNumberInAnotherFormOnScreenAndInTheNotification() throws Exception {
        CloudContactDO contact = new CloudContactDO();
        contact.setId("101");
        contact.setPreferredContactName(new ContactName(null, "Ana", "López", true));
        PhoneDO phone = new PhoneDO();
        // The stored number is in local form without a country code, while the caller arrives in
        // international form, so only a match between the two forms names the caller.
        phone.setRawValue("600 111 333");
        contact.setPhones(List.of(phone));
        new CloudContactsDatabase(app).save(contact);
        service = Robolectric.buildService(VoipService.class, new Intent()).create().startCommand(0, 1);
        VoipServer.callApp("34600111333@msisdn.messenger.example");
        idle(Duration.ZERO);
        assertEquals("Ana López", text(R.id.tv_voip_remote_name));
        assertEquals("Ana López", shadowOf(shadowOf(service.get()).getLastForegroundNotification()).getContentTitle());
    }

    /**
     * A small 320 by 470 dp screen at mdpi with native graphics, so the button's text is measured
     * with real font metrics and wraps as it would on a device.
     */
    @Test @Config(qualifiers = "w320dp-h470dp-mdpi") @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSaveButtonFitsOnOneLine() {
        service = Robolectric.buildService(VoipService.class, new Intent()).create().startCommand(0, 1);
        VoipServer.callApp("34600333444@msisdn.messenger.example");
        idle(Duration.ZERO);
        assertEquals(1, ((TextView) screen.findViewById(R.id.tb_call_saving)).getLineCount());
    }
}
