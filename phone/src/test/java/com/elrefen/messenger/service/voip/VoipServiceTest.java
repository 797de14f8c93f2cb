/*
 * Runs VoipService under Robolectric with an injected VoipController. Checks how start intents,
 * local broadcasts and task removal reach the controller, audio, notifications, alarms and the
 * watch data stub. setUp grants the phone-state permission, turns VoIP on in the default
 * preferences, gives every media source a duration and clears the watch stub before injecting this
 * test. Each test starts the service through start. tearDown destroys every started service.
 */
package com.elrefen.messenger.service.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.elrefen.messenger.R;
import com.elrefen.messenger.service.voip.wrapper.VoipControllerState.VoipState;
import com.google.android.gms.wearable.DataMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import stubs.wearable.PlayServices;
import unnamed.ComponentBuilder;
import unnamed.VoipController;

@RunWith(RobolectricTestRunner.class)
public class VoipServiceTest {

    /**
     * START_REASON names the extra that tells a start command what to do. ACTION and EXTRA are
     * prefixes that each test completes with an action or extra name.
     */
    private static final String START_REASON = "com.elrefen.android.client.voip.VoipIntentExtra.SERVICE_START_REASON";
    private static final String ACTION = "com.elrefen.android.client.voip.VoipActionIntent.";
    private static final String EXTRA = "com.elrefen.android.client.voip.VoipIntentExtra.";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by the inject call in setUp. The tests read the call state the service drives through
     * it.
     */
    public VoipController voipController;
    /**
     * Every service built by start, so that tearDown can destroy each one.
     */
    private final List<ServiceController<VoipService>> started = new ArrayList<>();

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("prefs.use_voip", true).commit();
        // Gives every data source a 500 ms duration and no preparation delay, so the media players
        // the service creates can be set up and started under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Clears watch data so that peer data read later comes from this test only.
        PlayServices.reset();
        ComponentBuilder.from(app).plus().inject(this);
    }

    /** LocalBroadcastManager outlives the test's app: the services' receivers must go with them. */
    @After
    public void tearDown() {
        for (ServiceController<VoipService> service : started) {
            service.destroy();
        }
    }

    /** Starts the service as Android does: the intent resolved through the manifest. */
    private ServiceController<VoipService> start(Intent intent) {
        intent.setPackage(app.getPackageName());
        // The test intents name no class, so this check proves the manifest's intent filter routes
        // the action to VoipService.
        assertEquals(VoipService.class.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        ServiceController<VoipService> service = Robolectric.buildService(VoipService.class, intent).create().startCommand(0, 1);
        started.add(service);
        // Idling runs the work the service posted while starting, such as state announcements,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    @Test
    public void outgoingCallReachesTheControllerWithTheCallersJid() {
        start(new Intent(ACTION + "OUTGOING_CALL")
                .putExtra(START_REASON, ACTION + "OUTGOING_CALL")
                .putExtra(EXTRA + "REMOTE_JID", "ana@elrefen.com"));

        // The jid extra reaches the controller. The controller moves to CALL_CONNECTING and
        // publishes that state under /call_state for the watch.
        assertEquals("ana@elrefen.com", voipController.getRemoteJid());
        assertEquals(VoipState.CALL_CONNECTING, voipController.getVoipState());
        assertEquals("the controller's announcement reaches the watch",
                "CALL_CONNECTING", PlayServices.getPeerData("/call_state").getString("state"));
    }

    @Test
    public void sendNotificationPostsTheForegroundNotificationAndCancelRemovesIt() {
        Notification notification = new Notification.Builder(app, "voip").setContentTitle("Call").build();
        // The intent action says outgoing call while the start reason says send notification. The
        // posted foreground notification shows that the reason decides the branch.
        VoipService service = start(new Intent(ACTION + "OUTGOING_CALL")
                .putExtra(START_REASON, ACTION + "SEND_NOTIFICATION")
                .putExtra(EXTRA + "NOTIFICATION", notification)).get();
        assertSame(notification, shadowOf(service).getLastForegroundNotification());

        // A later start command carrying only the cancel reason must remove the foreground
        // notification.
        service.onStartCommand(new Intent().putExtra(START_REASON, ACTION + "CANCEL_VOIP_NOTIFICATION"), 0, 2);
        assertNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void stateUpdateReachesTheWatch() {
        start(new Intent(ACTION + "OUTGOING_CALL"));
        // The state update is broadcast locally. The service must copy its state, timestamp and
        // jid into the /call_state data item once the looper has idled.
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_VOIP_STATE_UPDATE")
                        .putExtra(EXTRA + "VOIP_CALL_STATE", VoipState.RINGING_INCOMING)
                        .putExtra(EXTRA + "TIMESTAMP", 42L)
                        .putExtra(EXTRA + "REMOTE_JID", "bruno@elrefen.com"));
        shadowOf(Looper.getMainLooper()).idle();

        DataMap callState = PlayServices.getPeerData("/call_state");
        assertEquals("RINGING_INCOMING", callState.getString("state"));
        assertEquals(42L, callState.getLong("timestamp"));
        assertEquals("bruno@elrefen.com", callState.getString("jid"));
    }

    @Test
    public void ringActionsPlayTheirToneAndUiRequestsReachTheAudio() {
        // The connecting tone's uri comes from a string resource and gets its own media info. The
        // create listener collects every player so the newest one can be checked.
        DataSource connecting = DataSource.toDataSource(app, Uri.parse(app.getString(R.string.ring_connecting)));
        ShadowMediaPlayer.addMediaInfo(connecting, new ShadowMediaPlayer.MediaInfo(500, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        start(new Intent(ACTION + "OUTGOING_CALL"));
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);

        broadcasts.sendBroadcast(new Intent(ACTION + "RING_CONNECTING"));
        broadcasts.sendBroadcast(new Intent(ACTION + "TOGGLE_SPEAKER"));
        shadowOf(Looper.getMainLooper()).idle();

        // The newest player must hold the connecting tone, and TOGGLE_SPEAKER must have turned the
        // speakerphone on.
        assertEquals(connecting, shadowOf(players.get(players.size() - 1)).getDataSource());
        assertTrue(app.getSystemService(AudioManager.class).isSpeakerphoneOn());
    }

    @Test
    public void muteAndSpeakerEndWithTheCall() {
        start(new Intent(ACTION + "OUTGOING_CALL")
                .putExtra(START_REASON, ACTION + "OUTGOING_CALL")
                .putExtra(EXTRA + "REMOTE_JID", "ana@elrefen.com"));
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        AudioManager audio = app.getSystemService(AudioManager.class);
        broadcasts.sendBroadcast(new Intent(ACTION + "TOGGLE_MUTE"));
        broadcasts.sendBroadcast(new Intent(ACTION + "TOGGLE_SPEAKER"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(audio.isMicrophoneMute() && audio.isSpeakerphoneOn());

        // Hanging up must turn both mute and speaker back off.
        broadcasts.sendBroadcast(new Intent(ACTION + "HANG_UP"));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(audio.isMicrophoneMute() || audio.isSpeakerphoneOn());
    }

    @Test
    public void removingTheTaskEndsTheCallAndSchedulesARestartInTenSeconds() {
        VoipService service = start(new Intent(ACTION + "OUTGOING_CALL")
                .putExtra(START_REASON, ACTION + "OUTGOING_CALL")
                .putExtra(EXTRA + "REMOTE_JID", "ana@elrefen.com")).get();
        // Reading the time before and after the call bounds the alarm. If before is 1000, the
        // trigger must lie between 11000 and the current time plus 10000.
        long before = System.currentTimeMillis();

        service.onTaskRemoved(null);

        assertEquals(VoipState.CALL_ENDED, voipController.getVoipState());
        // The alarm's pending intent must target VoipService, so the service is started again when
        // the alarm fires.
        ShadowAlarmManager.ScheduledAlarm restart = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertTrue(restart.getTriggerAtMs() >= before + 10000 && restart.getTriggerAtMs() <= System.currentTimeMillis() + 10000);
        assertEquals(VoipService.class.getName(),
                shadowOf(restart.operation).getSavedIntent().getComponent().getClassName());
    }
}
