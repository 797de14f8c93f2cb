/*
 * Connects CloudContactPickerFragment's four view fields to views in the inflated layout by id,
 * and clears them again. The constructor uses the required-view lookups, which throw when a view
 * is missing or of the wrong type. unbind nulls each field and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.elrefen.messenger.cloudcontactpicker.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrefen.messenger.R;
import com.elrefen.messenger.ui.recyclerview.fastscroller.FastScrollerView;

public class CloudContactPickerFragment_ViewBinding<T extends CloudContactPickerFragment> implements Unbinder {
  protected T target;

  public CloudContactPickerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.emptyCaseView = Utils.findRequiredView(source, R.id.empty_case_container, "field 'emptyCaseView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loadingIndicator'", ProgressBar.class);
    target.fastScrollerView = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'fastScrollerView'", FastScrollerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyCaseView = null;
    target.recyclerView = null;
    target.loadingIndicator = null;
    target.fastScrollerView = null;

    this.target = null;
  }
}
