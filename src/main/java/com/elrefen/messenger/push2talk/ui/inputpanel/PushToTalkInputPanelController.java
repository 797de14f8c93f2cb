/*
 * Switches a push-to-talk input panel view between a list of sounds and a list of filters.
 * setSoundsAndFilters stores the collection and calls updatePanel, which hides progress and then
 * either fills the view's picker with the current mode's items or shows the empty error when no
 * collection is set. The view field must be set before any update, because updatePanel calls into
 * it without a check. filtersEnabled is read once from the config when the controller is built.
 */
package com.elrefen.messenger.push2talk.ui.inputpanel;

import com.elrefen.messenger.R;
import com.elrefen.messenger.push2talk.domain.PushToTalkItem;
import com.elrefen.messenger.push2talk.domain.SoundAndFilterCollection;

import unnamed.AudioFilter;
import unnamed.PushToTalkConfig;

public class PushToTalkInputPanelController {
  enum Mode {SOUNDS, FILTERS}

  private final boolean filtersEnabled;
  private PushToTalkInputPanelView view;
  private SoundAndFilterCollection collection;
  private AudioFilter selectedFilter;
  private PushToTalkInputPanelView.Listener listener;
  /**
   * Starts on SOUNDS; only the two runnables change it, and each refreshes the panel only when the
   * mode actually changes.
   */
  private Mode mode = Mode.SOUNDS;

  public PushToTalkInputPanelController(PushToTalkConfig pushToTalkConfig) {
    filtersEnabled = pushToTalkConfig.isFiltersEnabled();
  }

  void setListener(PushToTalkInputPanelView.Listener listener) {
    this.listener = listener;
  }

  void setSoundsAndFilters(SoundAndFilterCollection collection) {
    this.collection = collection;
    updatePanel();
  }

  private final Runnable showSoundsRunnable = new Runnable() {
    @Override
    public void run() {
      if (mode != Mode.SOUNDS) {
        mode = Mode.SOUNDS;
        updatePanel();
      }
    }
  };

  private final Runnable showFiltersRunnable = new Runnable() {
    @Override
    public void run() {
      if (mode != Mode.FILTERS) {
        mode = Mode.FILTERS;
        updatePanel();
      }
    }
  };

  void updatePanel() {
    view.hideProgress();
    if (mode == Mode.FILTERS || mode == Mode.SOUNDS) {
      if (hasCollection()) {
        view.hideError();
        PushToTalkItem[] items = (mode == Mode.SOUNDS) ? collection.getSounds() : collection.getFilters();
        view.setPickerContent(items);
        // Must follow setPickerContent: the placeholder setter rebuilds the buttons from the
        // picker's stored items, which only exist once content has been set.
        view.setPickerPlaceholder(R.drawable.push2talk_item_placeholder);
        // SOUNDS mode passes null, which clears every selection; FILTERS highlights
        // selectedFilter.
        view.setPickerSelection(mode == Mode.FILTERS ? selectedFilter : null);
      } else {
        view.showEmptyError();
      }
    }
  }

  private boolean hasCollection() {
    return (collection != null);
  }
}
