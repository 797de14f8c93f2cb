/*
 * Shows or hides a progress indicator inside a step's button.
 */
package com.elrefen.support.ticketing.ui;

public interface ProgressInButtonStep {
  void showProgress();

  void hideProgress();
}
