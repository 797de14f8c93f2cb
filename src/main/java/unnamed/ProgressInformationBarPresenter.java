package unnamed;

import com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.customercarebar.model.ProgressInformationBarData;
import com.elrefen.messenger.util.TimeProvider;

/**
 * Shows the customer-care queue state: with both wait time and queue position, the countdown and
 * the queue message; otherwise only the loading message.
 */
public class ProgressInformationBarPresenter {

    public interface ProgressInformationBarView {

        void showProgress(int time, long startTime);

        void setQuantityText(int resId, int quantity);

        void setText(int resId);

        void hideProgress();
    }

    private final TimeProvider timeProvider = new TimeProvider();
    private ProgressInformationBarView view;

    public void attachView(ProgressInformationBarView view) {
        this.view = view;
    }

    public void bind(ProgressInformationBarData data) {
        // The optionals are read only when hasProgress() holds; attachView must come first.
        if (data.hasProgress()) {
            // Wait time is truncated to whole seconds and counted from now, so rebinding restarts
            // the countdown.
            view.showProgress(data.getWaitTime().get().intValue(), timeProvider.currentTimeMillis());
            view.setQuantityText(data.getMessageResId(), data.getQueuePosition().get());
        } else {
            // Stops the ring before the plain message replaces the queue text.
            view.hideProgress();
            view.setText(data.getMessageResId());
        }
    }
}
