/*
 * Drives the new-feature slides screen through the View interface. initialize() finishes at once
 * when nothing is pending and otherwise shows the slides. Each page change records an event and
 * sets the continue text, indicator and close button. Completing on the last page or closing
 * records an event, clears the repository and finishes. A view must be attached before any of
 * these calls.
 */
package unnamed;

import android.content.Context;

import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import javax.inject.Inject;

/**
 * The new-feature slides: shows the pending ones, reports each page reached, and on continuing
 * past the last slide or closing, marks them seen and closes the screen.
 */
public class NfePresenter {

    public interface View {

        void showSlides(List<NfeSlide> slides);

        void setContinueButtonText(String text);

        void goToNextSlide();

        void setPagerIndicatorVisible(boolean visible);

        void setCloseButtonVisible(boolean visible);

        void finish();
    }

    /**
     * toString supplies the recorded event name, for example "nfe::page_shown".
     */
    enum Events implements StatisticsEvent {
        PAGE_SHOWN("page_shown"),
        COMPLETED("completed"),
        CLOSED("closed");

        private final String eventName;

        Events(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public String toString() {
            return "nfe::" + eventName;
        }
    }

    private final Context context;
    private final PendingSlidesRepository repository;
    private final StatisticsEngine statisticsEngine;
    private View view;

    @Inject
    public NfePresenter(@ForApplication Context context, PendingSlidesRepository repository,
            StatisticsEngine statisticsEngine) {
        this.context = context;
        this.repository = repository;
        this.statisticsEngine = statisticsEngine;
    }

    public void attachView(View view) {
        this.view = view;
    }

    public void initialize() {
        List<NfeSlide> slides = repository.getPendingSlides();
        // With no pending slides, the screen closes without showing anything or recording an
        // event.
        if (slides.isEmpty()) {
            view.finish();
            return;
        }
        view.showSlides(slides);
    }

    public void onPageChanged(int position, int lastPosition) {
        record(Events.PAGE_SHOWN, position);
        // lastPosition comes from the view. For example, with three slides it is 2: page 2 shows
        // the done text and hides the indicator and close button, while pages 0 and 1 show the
        // continue text.
        boolean last = position == lastPosition;
        view.setContinueButtonText(context.getString(last ? R.string.nfe_done : R.string.nfe_continue));
        view.setPagerIndicatorVisible(!last);
        view.setCloseButtonVisible(!last);
    }

    public void onContinue(boolean onLastPage) {
        // Moving to the next slide records nothing here; the resulting page change records
        // PAGE_SHOWN.
        if (!onLastPage) {
            view.goToNextSlide();
            return;
        }
        // Page -1 means the event is recorded with no page field.
        record(Events.COMPLETED, -1);
        repository.clear();
        view.finish();
    }

    public void onClose() {
        record(Events.CLOSED, -1);
        repository.clear();
        view.finish();
    }

    public void stop() {
        view = null;
    }

    private void record(Events event, int page) {
        try {
            // A negative page gives an empty payload; otherwise the payload is {"page": n}. The
            // checked JSONException that put declares is rethrown unchecked.
            statisticsEngine.record("nfe", event, page < 0 ? new JSONObject() : new JSONObject().put("page", page));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
