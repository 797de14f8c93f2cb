package com.elrefen.messenger.config.domain;

/**
 * The session's photos setting: whether the photos feature is enabled.
 */
public class PhotosSessionConfig implements Cloneable {

  public boolean isEnabled;

  public PhotosSessionConfig(boolean isEnabled) {
    this.isEnabled = isEnabled;
  }

  /**
   * This gives a new object with the same flag. Changing isEnabled on it leaves the original as it
   * is.
   */
  @Override public PhotosSessionConfig clone() {
    return new PhotosSessionConfig(isEnabled);
  }
}
