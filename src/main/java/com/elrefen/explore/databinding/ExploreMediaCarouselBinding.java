/*
 * Abstract base of the media carousel binding. The constructor fixes the RecyclerView reference
 * once, and mViewModel holds the bindable model. Subclasses supply setViewModel, which updates
 * that field.
 */
package com.elrefen.explore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrefen.explore.content.ui.viewmodel.MediaCarouselViewModel;

/**
 * Base binding for the media carousel: its list.
 */
public abstract class ExploreMediaCarouselBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView carouselView;

  @Bindable
  public MediaCarouselViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding.
   */
  public ExploreMediaCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView carouselView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselView = carouselView;
  }

  public abstract void setViewModel(MediaCarouselViewModel viewModel);
}
