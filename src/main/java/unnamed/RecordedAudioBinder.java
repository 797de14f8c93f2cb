/*
 * Stream consumer that casts each element to RecordingBarListener and calls its onAudioRecorded
 * with the RecordedAudio captured at construction.
 */
package unnamed;

import com.annimon.stream.function.Consumer;
import com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.recordingbar.model.RecordedAudio;
import com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.recordingbar.view.RecordingBarListener;

public final class RecordedAudioBinder implements Consumer {
    private final RecordedAudio recordedAudio;

    public RecordedAudioBinder(RecordedAudio recordedAudio) {
        this.recordedAudio = recordedAudio;
    }

    /**
     * Every listener in the stream receives the same recording object.
     */
    public final void accept(Object obj) {
        ((RecordingBarListener) obj).onAudioRecorded(this.recordedAudio);
    }
}
