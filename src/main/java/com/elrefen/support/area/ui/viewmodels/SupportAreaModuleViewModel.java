package com.elrefen.support.area.ui.viewmodels;

/**
 * Base class for support area modules; the tracking context argument is accepted but not stored.
 */
public abstract class SupportAreaModuleViewModel {
  public final boolean enabled;

  public SupportAreaModuleViewModel(SupportAreaTrackingContext trackingContext, boolean enabled) {
    this.enabled = enabled;
  }

  public boolean getEnabled() {
    return enabled;
  }

  // Variant taking a defaults bitmask; the mask does not affect the result
  public SupportAreaModuleViewModel(SupportAreaTrackingContext trackingContext, boolean enabled, int defaultsMask) {
    int maskedDefaults = defaultsMask & 1;
    this.enabled = enabled;
  }
}
