/*
 * Abstract base of the product carousel binding. The constructor stores its RecyclerView once, and
 * mViewModel holds the bindable ProductCarouselViewModel. Subclasses implement setViewModel to
 * assign it and refresh bindings.
 */
package com.elrefen.explore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrefen.explore.content.ui.viewmodel.ProductCarouselViewModel;

/**
 * Base binding for the product carousel: its list.
 */
public abstract class ExploreProductCarouselBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView productCarouselView;

  @Bindable
  public ProductCarouselViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding.
   */
  public ExploreProductCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView productCarouselView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productCarouselView = productCarouselView;
  }

  public abstract void setViewModel(ProductCarouselViewModel viewModel);
}
