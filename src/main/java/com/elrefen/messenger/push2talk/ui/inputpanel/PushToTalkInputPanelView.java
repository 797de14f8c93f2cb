/*
 * Frame layout holding a tab strip, an item picker, an error text and a progress bar, with small
 * show and hide operations that the controller calls. The public setters for the listener and the
 * sound and filter data go straight to the controller, which then calls back into this view's
 * package-private methods. The picker is created on demand and removed whenever an error is shown,
 * so its items and selection are lost after an error.
 */
package com.elrefen.messenger.push2talk.ui.inputpanel;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrefen.messenger.push2talk.domain.PushToTalkItem;
import com.elrefen.messenger.push2talk.domain.SoundAndFilterCollection;
import com.elrefen.messenger.push2talk.ui.tabstrip.TabStrip;
import com.elrefen.messenger.push2talk.ui.tabstrip.TabStripVM;

@SuppressLint("ViewConstructor") public class PushToTalkInputPanelView extends FrameLayout implements
    FilterItemPicker.Listener {

  public interface Listener {
  }

  public PushToTalkInputPanelController controller;
  private TabStrip tabStrip;
  private FilterItemPicker picker;
  private ViewGroup pickerContainer;
  private TextView errorText;
  private ProgressBar progressBar;

  /**
   * Same picker precondition as setPickerSelection; it also rebuilds all of the picker's buttons.
   */
  public void setPickerPlaceholder(int iconPlaceholder) {
    picker.setIconPlaceholder(iconPlaceholder);
  }

  public void setTabStripViewModel(TabStripVM viewModel) {
    tabStrip.setViewModel(viewModel);
  }

  public void setListener(PushToTalkInputPanelView.Listener listenerAdapter) {
    controller.setListener(listenerAdapter);
  }

  public void setSoundsAndFilters(SoundAndFilterCollection collection) {
    controller.setSoundsAndFilters(collection);
  }

  void hideProgress() {
    progressBar.setVisibility(GONE);
  }

  void hideError() {
    errorText.setVisibility(GONE);
  }

  void showEmptyError() {
    showError(2131230936);
  }

  /**
   * Removing the picker means the next setPickerContent creates a fresh one.
   */
  public void showError(int message) {
    removePicker();
    errorText.setText(message);
    errorText.setVisibility(VISIBLE);
  }

  private void ensurePicker() {
    if (picker == null) {
      picker = new FilterItemPicker(getContext());
      picker.setListener(this);
      pickerContainer.addView(picker);
    }
  }

  /**
   * Nulling the field lets ensurePicker build a new picker later.
   */
  void removePicker() {
    if (picker != null) {
      pickerContainer.removeView(picker);
      picker = null;
    }
  }

  void setPickerContent(PushToTalkItem[] items) {
    ensurePicker();
    picker.setItemList(items);
  }

  /**
   * Needs an existing picker: valid only after setPickerContent and before any showError.
   */
  void setPickerSelection(PushToTalkItem filter) {
    picker.selectItem(filter);
  }

  FilterItemPicker getPicker() {
    return picker;
  }

  protected PushToTalkInputPanelView() {
    super(null);
  }

  @Override
  public void onItemSelected(PushToTalkItem item) {
  }
}
