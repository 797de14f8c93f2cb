/*
 * Implements the hidden panel view as a FrameLayout that stacks sub-panels and a full-size
 * overlay, and shows at most one sub-panel at a time. init starts the panel GONE at a fixed
 * height, then adds the sound sticker panel, the filters panel and the overlay, all hidden. The
 * phones panel is built only when setPhoneOptions first runs. Each show method hides the other
 * sub-panels, reveals its own and then makes the whole panel visible, while hide only collapses
 * the outer panel.
 */
package com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views;

import com.elrefen.messenger.R;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.presenter.HiddenPanelPresenter;
import com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views.filters.presenter.FiltersPanelPresenter;
import com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views.phones.PhoneNumberSelectionListener;
import com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views.soundstickers.presenter.SoundStickersPanelPresenter;

import java.util.List;

import unnamed.FiltersPanel;
import unnamed.PhonesPanel;
import unnamed.SoundStickersPanel;

public class HiddenPanel extends FrameLayout implements HiddenPanelPresenter.HiddenPanelView {
    private SoundStickersPanel soundStickersPanel;
    private FiltersPanel filtersPanel;
    private PhonesPanel phonesPanel;
    private View overlay;

    public HiddenPanel(Context context) {
        this(context, null);
    }

    public HiddenPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HiddenPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Calls the four-argument FrameLayout constructor, which exists from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP) public HiddenPanel(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override public FiltersPanelPresenter.FiltersPanelView getFiltersPanelView() {
        return filtersPanel;
    }

    @Override
    public SoundStickersPanelPresenter.SoundsStickerPanelView getSoundStickersPanelView() {
        return soundStickersPanel;
    }

    @Override public void showSoundStickers() {
        hideFilters();
        hidePhoneSelection();
        soundStickersPanel.setVisibility(VISIBLE);
        show();
    }

    @Override public void showFilters() {
        hideSoundStickers();
        hidePhoneSelection();
        filtersPanel.setVisibility(VISIBLE);
        show();
    }

    @Override public void showPhoneSelection() {
        hideFilters();
        hideSoundStickers();
        // Until setPhoneOptions has run there is no phones panel, so this only hides the other
        // panels and leaves the outer panel as it is.
        if (phonesPanel != null) {
            phonesPanel.setVisibility(VISIBLE);
            show();
        }
    }

    @Override public void hide() {
        // Sub-panel visibility is left unchanged, so isFiltersVisible or isSoundStickersVisible
        // can still return true while the panel is GONE; the presenter also checks isVisible for
        // this reason.
        setVisibility(GONE);
    }

    @Override public void hideFilters() {
        filtersPanel.setVisibility(GONE);
    }

    @Override public void hideSoundStickers() {
        soundStickersPanel.setVisibility(GONE);
    }

    @Override public void hidePhoneSelection() {
        if (phonesPanel != null) {
            phonesPanel.setVisibility(GONE);
        }
    }

    @Override public void setHeight(int height) {
        // The cast expects LinearLayout params, which the view has once it is added to a
        // LinearLayout parent, because that parent converts the FrameLayout params set in init.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }

    @Override public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override public boolean isPhoneSelectionVisible() {
        return phonesPanel != null && phonesPanel.getVisibility() == VISIBLE;
    }

    @Override public void makeOverlayInvisible() {
        // INVISIBLE keeps the overlay in layout but does not draw it, whereas hideOverlay uses
        // GONE and removes it from layout.
        overlay.setVisibility(INVISIBLE);
    }

    @Override public void hideOverlay() {
        overlay.setVisibility(GONE);
    }

    @Override public boolean isFiltersVisible() {
        return filtersPanel.getVisibility() == VISIBLE;
    }

    @Override public boolean isSoundStickersVisible() {
        return soundStickersPanel.getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    @Override public void setPhoneOptions(List<Phone> phones, Phone selectedPhone,
            PhoneNumberSelectionListener listener) {
        // The first call builds the phones panel; later calls reuse it and only replace the
        // listener, the phones and the selection.
        if (phonesPanel == null) createPhonesPanel();
        phonesPanel.setItemClickListener(listener);
        phonesPanel.setAvailablePhones(phones);
        phonesPanel.setSelectedPhone(selectedPhone);
    }

    private void applyLayoutParams() {
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) getContext().getResources().getDimension(R.dimen.chatui_hidden_panel_height)));
    }

    private void init() {
        applyLayoutParams();
        // Starts collapsed, so nothing shows until a show method runs.
        setVisibility(GONE);
        createSoundStickersPanel();
        createFiltersPanel();
        // Added after the sound sticker and filters panels, so the overlay is drawn above them in
        // the FrameLayout.
        createOverlay();
    }

    private void createOverlay() {
        overlay = new View(getContext());
        overlay.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        overlay.setVisibility(GONE);
        addView(overlay);
    }

    private void createPhonesPanel() {
        phonesPanel = new PhonesPanel(getContext());
        hidePhoneSelection();
        // Added after the overlay, so the phones panel is drawn above it.
        addView(phonesPanel);
    }

    private void createFiltersPanel() {
        filtersPanel = new FiltersPanel(getContext());
        hideFilters();
        addView(filtersPanel);
    }

    private void createSoundStickersPanel() {
        soundStickersPanel = new SoundStickersPanel(getContext());
        // Each sub-panel is hidden before it is added, so a new panel stays hidden until a show
        // method selects it.
        hideSoundStickers();
        addView(soundStickersPanel);
    }
}
