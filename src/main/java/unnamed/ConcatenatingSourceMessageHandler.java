/*
 * Handler callback that hands every message it receives to the wrapped ConcatenatingMediaSource's
 * a method.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;

public final class ConcatenatingSourceMessageHandler implements Handler.Callback {
    private final ConcatenatingMediaSource mediaSource;

    public ConcatenatingSourceMessageHandler(ConcatenatingMediaSource concatenatingMediaSource) {
        this.mediaSource = concatenatingMediaSource;
    }

    /**
     * Returning true marks the message as handled, so the Handler's own handleMessage is not
     * called for it afterwards.
     */
    public final boolean handleMessage(Message message) {
        this.mediaSource.a(message);
        return true;
    }
}
