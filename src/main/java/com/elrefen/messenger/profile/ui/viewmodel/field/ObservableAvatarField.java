/*
 * Observable avatar holder that drops writes equal to the current value, so bound observers are
 * notified only when the avatar differs.
 */
package com.elrefen.messenger.profile.ui.viewmodel.field;

import androidx.databinding.ObservableField;

import com.elrefen.messenger.shared.viewmodel.AvatarViewModel;

public class ObservableAvatarField extends ObservableField<AvatarViewModel> {

  @Override public void set(AvatarViewModel newValue) {
    setAvatarIfChanged(newValue);
  }

  public void setAvatarIfChanged(AvatarViewModel newValue) {
    AvatarViewModel currentValue = get();
    if (currentValue != null && currentValue.equals(newValue)) {
      return;
    }

    // Calls the base setter directly, because calling set here would route back into this method.
    super.set(newValue);
  }
}
