/*
 * Drives the hidden panel under the chat bar from ChatBarData, which it watches as a
 * java.util.Observer. attach keeps a weak reference to the view, registers for change notices and
 * pushes the current height, the sub-panel presenters and the phone options. Later notices that
 * flag a hidden panel change push the same things again. The show, hide and query methods forward
 * to the view only while it is attached and has not been collected; otherwise they do nothing or
 * return false. onStop stops the sound sticker and filters presenters and drops the view, after
 * which view calls do nothing until attach runs again.
 */
package com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.presenter;

import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views.filters.presenter.FiltersPanelPresenter;
import com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views.phones.PhoneNumberSelectionListener;
import com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views.soundstickers.presenter.SoundStickersPanelPresenter;
import com.elrefen.messenger.shareinchat.chatbar.model.ChatBarData;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import unnamed.HiddenPanelData;

public class HiddenPanelPresenter implements Observer {
    private final SoundStickersPanelPresenter soundStickersPresenter;
    private final FiltersPanelPresenter filtersPresenter;

    /**
     * Held weakly so the presenter does not keep the view alive. It starts as an empty reference
     * and becomes null after onStop, and hasView handles both cases.
     */
    private WeakReference<HiddenPanelView> view;

    public HiddenPanelPresenter(SoundStickersPanelPresenter soundStickersPresenter,
            FiltersPanelPresenter filtersPresenter) {
        this.soundStickersPresenter = soundStickersPresenter;
        this.filtersPresenter = filtersPresenter;
        this.view = new WeakReference<>(null);
    }

    public void attach(HiddenPanelView view, ChatBarData chatBarData) {
        this.view = new WeakReference<>(view);
        // Observable ignores a second registration of the same observer, so repeated attach calls
        // do not produce duplicate updates.
        chatBarData.addObserver(this);
        updateHeight(chatBarData.getHiddenPanelData().getHeight());
        refresh(chatBarData);
    }

    @Override public void update(Observable o, Object arg) {
        // The notice argument must be an Integer mask; a null or non-Integer argument throws here,
        // before any check runs.
        int dataChangedMask = (int) arg;
        // Bit 1 of the change mask flags a change of the hidden panel data
        if (o instanceof ChatBarData && (dataChangedMask & 1) != 0) {
            ChatBarData chatBarData = (ChatBarData) o;
            updateHeight(chatBarData.getHiddenPanelData().getHeight());
            refresh(chatBarData);
        }
    }

    public void onStop() {
        soundStickersPresenter.onStop();
        filtersPresenter.onStop();
        releaseView();
    }

    public boolean isPhoneSelectionVisible() {
        // Phone selection counts as visible only when the whole hidden panel is visible too,
        // because a sub-panel can stay VISIBLE while its parent is GONE.
        return hasView() && isVisible() && getView().isPhoneSelectionVisible();
    }

    public void showSoundStickers() {
        if (hasView()) {
            getView().showSoundStickers();
        }
    }

    public void showFilters() {
        if (hasView()) {
            getView().showFilters();
        }
    }

    public void showPhoneSelection() {
        if (hasView()) {
            getView().showPhoneSelection();
        }
    }

    public void hideAllPanels() {
        if (hasView()) {
            getView().hideFilters();
            getView().hideSoundStickers();
            getView().hidePhoneSelection();
        }
    }

    public void hide() {
        if (hasView()) {
            getView().hide();
        }
    }

    public boolean isVisible() {
        return hasView() && getView().isVisible();
    }

    private boolean hasView() {
        return view != null && view.get() != null;
    }

    private void releaseView() {
        if (view != null) {
            view.clear();
            view = null;
        }
    }

    private HiddenPanelView getView() {
        // Callers check hasView first; after onStop this would throw because the reference field
        // is null.
        return view.get();
    }

    private void refresh(ChatBarData chatBarData) {
        if (hasView()) {
            updatePanels(chatBarData);
            updatePhones(chatBarData);
        }
    }

    private void updatePhones(ChatBarData chatBarData) {
        HiddenPanelData data = chatBarData.getHiddenPanelData();
        // An empty phone list leaves the view's earlier options as they were, and in HiddenPanel
        // it means the phones panel is never created.
        if (!data.getPhones().isEmpty()) {
            getView().setPhoneOptions(data.getPhones(), data.getSelectedPhone(), data.getPhoneSelectionListener());
        }
    }

    private void updatePanels(ChatBarData chatBarData) {
        // Sub-panel presenters receive their views only while chat input is available; otherwise
        // any earlier attachment stays as it was.
        if (chatBarData.isInputAvailable()) {
            soundStickersPresenter.attachView(getView().getSoundStickersPanelView(), chatBarData);
            filtersPresenter.attachView(getView().getFiltersPanelView());
        }
    }

    private void updateHeight(int height) {
        if (hasView()) {
            getView().setHeight(height);
        }
    }

    public void makeOverlayInvisible() {
        if (hasView()) {
            getView().makeOverlayInvisible();
        }
    }

    public void hideOverlay() {
        if (hasView()) {
            getView().hideOverlay();
        }
    }

    public void closeOverlay() {
        hideOverlay();
        hide();
    }

    public boolean isFiltersVisible() {
        return hasView() && isVisible() && getView().isFiltersVisible();
    }

    public boolean isSoundStickersVisible() {
        return hasView() && isVisible() && getView().isSoundStickersVisible();
    }

    public interface HiddenPanelView {
        boolean isVisible();

        void setHeight(int height);

        void hide();

        boolean isPhoneSelectionVisible();

        boolean isFiltersVisible();

        boolean isSoundStickersVisible();

        void showSoundStickers();

        void showFilters();

        void showPhoneSelection();

        void hideFilters();

        void hideSoundStickers();

        void hidePhoneSelection();

        FiltersPanelPresenter.FiltersPanelView getFiltersPanelView();

        SoundStickersPanelPresenter.SoundsStickerPanelView getSoundStickersPanelView();

        void setPhoneOptions(List<Phone> phones, Phone selectedPhone,
                PhoneNumberSelectionListener listener);

        void makeOverlayInvisible();

        void hideOverlay();
    }
}
