/*
 * Plays call audio and keeps the system ringer quiet while the app's own ring is active. Each
 * state change (outgoing, connecting, busy, rejected, ended) plays a sound through AudioSystem.
 * Incoming calls ring or vibrate according to the ringer mode. As a PhoneStateListener it also
 * reacts to cellular calls that ring during that ring. ringState, ringOverridden and
 * savedRingerLevel are shared across calls, so most entry points are synchronized. destroy ends
 * the cycle: it stops listening, silences, restores the ringer and releases the tone generator.
 */
package com.elrefen.messenger.audio;

import android.content.Context;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.R;
import com.elrefen.messenger.audio.AudioSystem.RingType;
import com.elrefen.messenger.audio.AudioSystem.RingerMode;

import java.io.IOException;

import unnamed.LoggerFactory;

public class RingManager extends PhoneStateListener {

    /**
     * Each state carries the RingType its sound is played with. Only INCOMING maps to RINGTONE,
     * which ringIncoming checks to tell whether an incoming ring is already the current state.
     */
    public enum RingState {

        QUIET(RingType.IN_CALL), CONNECTING(RingType.RINGBACK), OUTGOING(RingType.RINGBACK)
        , ENDED(RingType.IN_CALL), BUSY(RingType.IN_CALL), REJECTED(RingType.IN_CALL)
        , INCOMING(RingType.RINGTONE);

        private final RingType ringType;

        RingState(RingType ringType) {
            this.ringType = ringType;
        }

        public RingType getRingType() {
            return ringType;
        }
    }

    private final Logger logger = LoggerFactory.getLogger();
    private final AudioSystem audioSystem;
    private final ToneGenerator toneGenerator;
    private final TelephonyManager telephonyManager;
    private final Vibrator vibrator;
    /**
     * The sound paths are read once from string resources in the constructor; fallbackRingtonePath
     * is used only when the system default ringtone fails to play.
     */
    private String connectingRingtonePath;
    private String outgoingRingtonePath;
    private String busyRingtonePath;
    private String endedRingtonePath;
    private String rejectedRingtonePath;
    private String fallbackRingtonePath;
    /**
     * QUIET after construction and after silence; setRingState compares against it to avoid
     * replaying the same sound.
     */
    private RingState ringState;
    /**
     * True from startRingOverride or the first ringIncoming until endRingOverride.
     * playIncomingRing does nothing while it is false, and a cellular ring is acted on only while
     * it is true.
     */
    private boolean ringOverridden;
    /**
     * -1 means no level is saved. It is used only on Lollipop and holds the ringer level from
     * before muting, so a second override cannot overwrite it with the muted level.
     */
    private int savedRingerLevel = -1;

    /**
     * Assigns null to every dependency, and ringState stays null. setRingState treats a null state
     * as differing from any target.
     */
    @SuppressWarnings("unused")
    public RingManager() {
        audioSystem = null;
        toneGenerator = null;
        telephonyManager = null;
        vibrator = null;
    }

    public RingManager(Context context, AudioSystem audioSystem, ToneGenerator toneGenerator,
                       TelephonyManager telephonyManager, Vibrator vibrator) {
        this.audioSystem = audioSystem;
        this.toneGenerator = toneGenerator;
        this.telephonyManager = telephonyManager;
        this.vibrator = vibrator;

        ringState = RingState.QUIET;
        connectingRingtonePath = context.getString(R.string.ring_connecting);
        outgoingRingtonePath = context.getString(R.string.ring_outgoing);
        busyRingtonePath = context.getString(R.string.ring_busy);
        endedRingtonePath = context.getString(R.string.ring_ended);
        rejectedRingtonePath = context.getString(R.string.ring_rejected);
        fallbackRingtonePath = context.getString(R.string.default_ringtone);
        ringOverridden = false;

        // Registers for call-state changes so onCallStateChanged is called; destroy removes this
        // with LISTEN_NONE.
        this.telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);

        logger.v("RingManager", "connectingRingtonePath = " + connectingRingtonePath);
        logger.v("RingManager", "outgoingRingtonePath = " + outgoingRingtonePath);
        logger.v("RingManager", "busyRingtonePath = " + busyRingtonePath);
        logger.v("RingManager", "endedRingtonePath = " + endedRingtonePath);
        logger.v("RingManager", "rejectedRingtonePath = " + rejectedRingtonePath);
    }

    @Override
    public synchronized void onCallStateChanged(int state, String incomingNumber) {
        logger.d("RingManager", "onCallStateChanged:" + state);
        // Only RINGING is handled; idle and off-hook changes are ignored.
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                // A cellular call rings while our own ring is active
                if (ringOverridden) {
                    ringIncoming();
                }
                break;
        }
    }


    public synchronized void startRingOverride() {
        logger.v("RingManager", "ringOverride");
        ringOverridden = true;
        applyRingOverride();
    }

    /**
     * On SDK level exactly Lollipop, the current ringer level is saved once and the ringer muted.
     * On other levels the ringer mode is switched to silent unless it is already silenced.
     */
    private void applyRingOverride() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            if (savedRingerLevel == -1) {
                savedRingerLevel = audioSystem.getRingerLevel();
                audioSystem.muteRinger();
            }
        } else {
            if (!audioSystem.isRingerSilenced()) {
                audioSystem.setRingerMode(AudioSystem.RingerMode.MODE_SILENT);
            }
        }
    }

    public synchronized void endRingOverride() {
        logger.v("RingManager", "ringRestore");
        ringOverridden = false;
        restoreRingerMode();
    }

    /**
     * Undoes applyRingOverride. On Lollipop the saved level is restored only if the audio system
     * allows it, but it is cleared either way so the next override saves afresh. Elsewhere a
     * silenced ringer is set back to MODE_USER.
     */
    private void restoreRingerMode() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            if (savedRingerLevel != -1) {
                if (audioSystem.canRestoreRinger()) {
                    audioSystem.restoreRingerLevel(savedRingerLevel);
                }
                savedRingerLevel = -1;
            }
        } else {
            if (audioSystem.isRingerSilenced()) {
                audioSystem.setRingerMode(AudioSystem.RingerMode.MODE_USER);
            }
        }
    }

    public synchronized void ringIncoming() {
        logger.d("RingManager", "ringIncoming");
        boolean cellularCallInProgress = false;

        // A cellular call that is ringing or off-hook counts as in progress.
        switch (telephonyManager.getCallState()) {
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                cellularCallInProgress = true;
                break;
            default:
                break;
        }


        // Example: with no override and an idle phone, the flag is set and the ring plays by
        // ringer mode. With an override already set or a cellular call active, nothing plays;
        // unless the current state is already INCOMING, the ringer is silenced and the phone
        // vibrates for 200 ms.
        if (!ringOverridden && !cellularCallInProgress) {
            // Start if the ring is not already started and there is no cellular call in progress
            logger.v("RingManager", "ringIncoming - normal");
            ringOverridden = true;
            playIncomingRing();
        } else {
            logger.v("RingManager", "ringIncoming - overridden || cellularCallInProgress");
            // Not ringing yet: silence the ringer and give a short vibration
            if (ringState.getRingType() != RingType.RINGTONE) {
                applyRingOverride();
                vibrator.vibrate(200);
            }
        }

        // Only QUIET or no state becomes INCOMING; a state such as OUTGOING is kept.
        if (ringState == null || ringState == RingState.QUIET) {
            ringState = RingState.INCOMING;
        }
    }

    /**
     * Chooses by ringer mode: normal plays the default ringtone, vibrate starts the repeating
     * pattern, and silent stops any vibration.
     */
    public synchronized void playIncomingRing(){
        if (ringOverridden) {
            RingerMode rm = audioSystem.getRingerMode();
            switch (rm) {
                case MODE_NORMAL:
                    playDefaultRingtone();
                    break;
                case MODE_VIBRATE:
                    vibratePattern();
                    break;
                case MODE_SILENT:
                    vibrator.cancel();
                    break;
            }
        }
    }

    private void vibratePattern() {
        logger.d("RingManager", "ringVibrate");
        // Wait 0 ms, vibrate 400, pause 200, vibrate 400, pause 1000. Repeat index 0 loops the
        // whole pattern until vibrator.cancel.
        long[] pattern = {0, 400, 200, 400, 1000};
        vibrator.vibrate(pattern, 0);
    }

    /**
     * Tries the system default ringtone URI first. A SecurityException or IOException switches to
     * fallbackRingtonePath, and a failure there is only logged. Vibration is cancelled afterwards
     * in every case.
     */
    private void playDefaultRingtone() {
        String defaultRingtoneString = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE).toString();

        boolean playedDefaultRing = true;
        try {
            playRingtone(RingType.RINGTONE, defaultRingtoneString);
        } catch (SecurityException e) {
            logger.w("RingManager", "Error playing this path " + defaultRingtoneString +
                    " on external storage" + " and app without READ_EXTERNAL_STORAGE permission", e);
            playedDefaultRing = false;
        } catch (IOException e) {
            logger.w("RingManager", "Error playing this path " + defaultRingtoneString, e);
            playedDefaultRing = false;
        }

        if (!playedDefaultRing) {
            try {
                playRingtone(RingType.RINGTONE, fallbackRingtonePath);
            } catch (IOException e1) {
                logger.e("RingManager", "Error playing default Voxly ringtone.", e1);
            }
        }

        vibrator.cancel();
    }

    /**
     * Like the four methods below, this goes through setRingState, so the sound plays only when
     * the state actually changes.
     */
    public void ringEnded() {
        logger.d("RingManager", "ringEnded");
        setRingState(RingState.ENDED, endedRingtonePath);
    }

    public void ringRejected() {
        logger.d("RingManager", "ringRejected");
        setRingState(RingState.REJECTED, rejectedRingtonePath);
    }

    public void ringBusy() {
        logger.d("RingManager", "ringBusy");
        setRingState(RingState.BUSY, busyRingtonePath);
    }

    public void ringOutgoing() {
        logger.d("RingManager", "ringOutgoing");
        setRingState(RingState.OUTGOING, outgoingRingtonePath);
    }

    public void ringConnecting() {
        logger.d("RingManager", "ringConnecting");
        setRingState(RingState.CONNECTING, connectingRingtonePath);
    }

    /**
     * Example: calling ringOutgoing twice plays the outgoing sound once, because the second call
     * finds OUTGOING already set. The state is updated even when playback throws.
     */
    private synchronized void setRingState(RingState ringState, String path) {
        if (this.ringState == null || !this.ringState.equals(ringState)) {
            try {
                playRingtone(ringState.getRingType(), path);
            } catch (IOException e) {
                logger.e("RingManager", "Error playing default Voxly sound.", e);
            }
            this.ringState = ringState;
        }
    }

    private void playRingtone(RingType ringType, String path) throws IOException {
        audioSystem.play(ringType, path);
    }



    /**
     * Not synchronized and leaves ringState unchanged; it only starts a tone on the tone
     * generator.
     */
    public void ringCompleted() {
        logger.d("RingManager", "ringCompleted");
        toneGenerator.startTone(ToneGenerator.TONE_CDMA_CALLDROP_LITE);
    }

    /**
     * Resetting to QUIET lets the next setRingState play again for any state. The override flag
     * and ringer mode are left as they are.
     */
    public synchronized void silence() {
        logger.d("RingManager", "silence");
        audioSystem.stop();
        vibrator.cancel();
        ringState = RingState.QUIET;
    }

    /**
     * Unregisters first so no further call-state callbacks arrive. endRingOverride restores the
     * ringer, and the tone generator is released last because ringCompleted needs it until then.
     */
    public synchronized void destroy() {
        logger.d("RingManager", "destroy");
        telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
        silence();
        endRingOverride();
        toneGenerator.release();
    }

}
