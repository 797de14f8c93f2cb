/*
 * Builds a RingManager from the application context, the injected audio system and the telephony
 * and vibrator system services, together with the caller's tone generator; each create call
 * returns a new manager.
 */
package unnamed;

import android.content.Context;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.audio.AudioSystem;
import com.elrefen.messenger.audio.RingManager;

import javax.inject.Inject;

/**
 * Makes the VoIP service's ring manager over the call audio and the given tone generator.
 */
public class RingManagerFactory {

    private final Context context;
    private final AudioSystem audioSystem;

    @Inject
    public RingManagerFactory(@ForApplication Context context, AudioSystem audioSystem) {
        this.context = context;
        this.audioSystem = audioSystem;
    }

    /**
     * The system services are looked up on each call and cast to their known types.
     */
    public RingManager create(ToneGenerator toneGenerator) {
        return new RingManager(context, audioSystem, toneGenerator,
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE),
                (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
    }
}
