/*
 * Abstract base of the link binding. The constructor stores the TextView once. mViewModel is the
 * bindable link model, and subclasses define how setViewModel applies it to the view.
 */
package com.elrefen.explore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elrefen.explore.content.ui.viewmodel.LinkViewModel;

/**
 * Base binding for an explore link: its text view.
 */
public abstract class ExploreLinkBinding extends ViewDataBinding {
  @NonNull
  public final TextView linkButton;

  @Bindable
  public LinkViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding.
   */
  public ExploreLinkBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView linkButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkButton = linkButton;
  }

  public abstract void setViewModel(LinkViewModel viewModel);
}
