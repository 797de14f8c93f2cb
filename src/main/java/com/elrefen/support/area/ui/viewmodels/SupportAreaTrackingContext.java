package com.elrefen.support.area.ui.viewmodels;

/**
 * Where in the support area a module is shown, for its statistics.
 */
public class SupportAreaTrackingContext {
}
