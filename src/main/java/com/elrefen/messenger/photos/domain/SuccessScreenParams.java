/*
 * Mutable holder for a success screen's layout kind, three texts and button action, each read and
 * written through plain getters and setters. Nothing is set at construction, so every field is
 * null until its setter runs, and callers must allow for nulls.
 */
package com.elrefen.messenger.photos.domain;

public class SuccessScreenParams {

  public static enum LayoutType {BIG_PICTURE, SMALL_PICTURE}

  public static enum ButtonAction {DIALER, RECENT}

  private LayoutType layoutType;
  private String title;
  private String description;
  private String buttonText;
  private ButtonAction buttonAction;

  public LayoutType getLayoutType() {
    return layoutType;
  }

  public void setLayoutType(LayoutType layoutType) {
    this.layoutType = layoutType;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getButtonText() {
    return buttonText;
  }

  public void setButtonText(String buttonText) {
    this.buttonText = buttonText;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public ButtonAction getButtonAction() {
    return buttonAction;
  }

  public void setButtonAction(ButtonAction buttonAction) {
    this.buttonAction = buttonAction;
  }
}
