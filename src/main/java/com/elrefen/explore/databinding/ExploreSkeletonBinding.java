/*
 * Abstract base of the skeleton binding. The constructor fixes the LinearLayout reference once.
 * mViewModel holds the bindable ExploreViewModel, whose Status decides what shows, and subclasses
 * implement setViewModel.
 */
package com.elrefen.explore.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elrefen.explore.content.ui.viewmodel.ExploreViewModel;

/**
 * Base binding for the explore skeleton (the placeholder shown while the content loads).
 */
public abstract class ExploreSkeletonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout skeletonExplore;

  @Bindable
  public ExploreViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding.
   */
  public ExploreSkeletonBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout skeletonExplore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skeletonExplore = skeletonExplore;
  }

  public abstract void setViewModel(ExploreViewModel viewModel);
}
