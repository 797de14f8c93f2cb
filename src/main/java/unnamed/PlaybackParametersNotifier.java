/*
 * Listener invocation that delivers one PlaybackParameters value, captured at construction, to
 * each Player.EventListener it is applied to, through onPlaybackParametersChanged.
 */
package unnamed;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

public final class PlaybackParametersNotifier implements BasePlayer.ListenerInvocation {
    private final PlaybackParameters playbackParameters;

    public PlaybackParametersNotifier(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters;
    }

    /**
     * The same parameters object goes to every listener, so all of them observe identical values.
     */
    public final void invokeListener(Player.EventListener eventListener) {
        eventListener.onPlaybackParametersChanged(this.playbackParameters);
    }
}
