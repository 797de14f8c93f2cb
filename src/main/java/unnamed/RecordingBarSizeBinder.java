/*
 * Func1 callback that casts its argument to RecordingBarPresenter.RecordingBarView and calls
 * setSize with the width and height captured at construction.
 */
package unnamed;

import com.elrefen.commons.base.Func1;
import com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.recordingbar.presenter.RecordingBarPresenter;

public final class RecordingBarSizeBinder implements Func1 {
    private final int width;
    private final int height;

    public RecordingBarSizeBinder(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * An argument of any other type throws ClassCastException.
     */
    public final void call(Object obj) {
        ((RecordingBarPresenter.RecordingBarView) obj).setSize(this.width, this.height);
    }
}
