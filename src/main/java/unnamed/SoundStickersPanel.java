package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.push2talk.ui.inputpanel.SoundStickersGridItemPicker;
import com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views.soundstickers.presenter.SoundStickersPanelPresenter;

/**
 * The hidden panel's sound stickers: a grid of sound buttons, with a progress bar while they load
 * and an error text when they can't.
 */
public class SoundStickersPanel extends LinearLayout implements SoundStickersPanelPresenter.SoundsStickerPanelView {

    private final SoundStickersGridItemPicker picker;
    private final ProgressBar progress;
    private final TextView error;

    public SoundStickersPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        progress = new ProgressBar(context);
        error = new TextView(context);
        error.setText(R.string.push2talk_load_error);
        picker = new SoundStickersGridItemPicker(context);
        // The order of adding sets the layout: progress bar on top, then the error text, then the
        // grid.
        addView(progress);
        addView(error);
        addView(picker);
        // The panel starts with only the grid showing.
        hideProgress();
        error.setVisibility(GONE);
    }

    @Override public void setSounds(Sound[] sounds, final SoundStickersItemListener listener) {
        // Newly set sounds hide an error left from an earlier failed load.
        error.setVisibility(GONE);
        picker.setItemList(sounds);
        // The cast holds because the picker was just given only Sound items. Each call replaces
        // the previous listener.
        picker.setListener(item -> listener.onSoundSelected((Sound) item));
    }

    @Override public void showProgress() {
        // The grid and the error text are left as they are; hiding them is up to the caller.
        progress.setVisibility(VISIBLE);
    }

    @Override public void hideProgress() {
        progress.setVisibility(GONE);
    }

    @Override public void showError() {
        error.setVisibility(VISIBLE);
    }
}
