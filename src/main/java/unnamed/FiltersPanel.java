/*
 * A vertical panel that stacks a progress bar, an error line and a filter picker, driven by the
 * filters presenter through its view interface. The progress bar and the error start hidden.
 * setItems fills the picker and sends each pick back to the presenter's listener as an
 * AudioFilter.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.push2talk.domain.PushToTalkItem;
import com.elrefen.messenger.push2talk.ui.inputpanel.FilterItemPicker;
import com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views.filters.presenter.FiltersPanelPresenter;

/**
 * The hidden panel's filters: a strip of filter buttons, the selected one marked, with a progress
 * bar while they load and an error text when they can't.
 */
public class FiltersPanel extends LinearLayout implements FiltersPanelPresenter.FiltersPanelView {

    private final FilterItemPicker picker;
    private final ProgressBar progress;
    private final TextView error;

    public FiltersPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        progress = new ProgressBar(context);
        error = new TextView(context);
        error.setText(R.string.push2talk_load_error);
        picker = new FilterItemPicker(context);
        addView(progress);
        addView(error);
        addView(picker);
        // Only the picker is visible after construction, and it stays empty until setItems runs.
        hideProgress();
        error.setVisibility(GONE);
    }

    @Override public void addItem(PushToTalkItem item) {
        picker.selectItem(item);
    }

    @Override public void setItems(AudioFilter[] filters, final ItemSelectionListener listener) {
        // A fresh list clears an earlier load error, but the progress bar stays as it is until
        // hideProgress.
        error.setVisibility(GONE);
        picker.setItemList(filters);
        // The picker reports a PushToTalkItem, which is cast back to AudioFilter because setItems
        // filled it with AudioFilters.
        picker.setListener(item -> listener.onItemSelected((AudioFilter) item));
    }

    @Override public void showProgress() {
        progress.setVisibility(VISIBLE);
    }

    @Override public void hideProgress() {
        progress.setVisibility(GONE);
    }

    @Override public void clearItems() {
        picker.setItemList(new PushToTalkItem[0]);
    }

    @Override public void showError() {
        error.setVisibility(VISIBLE);
    }
}
