/*
 * Screen commands for the post-survey flow: showing its parts, loading, error and retry states,
 * toggling send, and closing.
 */
package com.elrefen.support.postsurvey.ui.view;

public interface PostSurveyView {
  void showComment();

  void showSurvey();

  void enableMessages();

  void showRating();

  void showSubmitButton();

  void showLoading();

  void hideLoading();

  void showError();

  void showRetry();

  void showThankYou();

  void enableSend();

  void disableSend();

  void close();
}
