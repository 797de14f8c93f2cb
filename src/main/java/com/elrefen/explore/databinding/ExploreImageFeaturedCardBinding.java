/*
 * Holds typed references to the featured card's views and to the bound ImageFeaturedCardViewModel.
 * A subclass such as ExploreImageFeaturedCardBindingImpl supplies the views from its mapped
 * bindings array and sets the view model.
 */
package com.elrefen.explore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.elrefen.explore.content.ui.viewmodel.ImageFeaturedCardViewModel;

public abstract class ExploreImageFeaturedCardBinding extends ViewDataBinding {
  @NonNull
  public final View actionArea;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @Bindable
  public ImageFeaturedCardViewModel mViewModel;

  /**
   * Parameters come in the order the subclass passes them, which differs from the field order.
   * fakeTitle and fakeBody are accepted but not kept as fields.
   */
  public ExploreImageFeaturedCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, View actionArea, TextView subtitleText, TextView fakeBody,
      MaterialButton secondaryButton, TextView fakeTitle, ImageView imageView, TextView badgeText,
      MaterialButton primaryButton, TextView footerText, TextView captionText) {
    // The subclass passes 0 for the field count because nothing on the card is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionArea = actionArea;
    this.badgeText = badgeText;
    this.captionText = captionText;
    this.footerText = footerText;
    this.imageView = imageView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
