/*
 * A mutable holder of a single flag. clone builds a new instance with the same value, so changing
 * the copy through setIsRequired leaves the original untouched.
 */
package com.elrefen.messenger.config.domain;

/**
 * The session's phone-verification setting: whether the user must verify their phone.
 */
public class PhoneVerificationSessionConfig implements Cloneable {

  public boolean isRequired;

  public PhoneVerificationSessionConfig(boolean isRequired) {
    this.isRequired = isRequired;
  }

  public boolean isRequired() {
    return isRequired;
  }

  public void setIsRequired(boolean isRequired) {
    this.isRequired = isRequired;
  }

  @Override public PhoneVerificationSessionConfig clone() {
    return new PhoneVerificationSessionConfig(isRequired);
  }
}
