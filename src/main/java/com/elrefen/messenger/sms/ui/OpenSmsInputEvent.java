package com.elrefen.messenger.sms.ui;

import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;

import unnamed.Event;

public class OpenSmsInputEvent extends Event {
  private final Phone phone;

  /**
   * Keeps the phone reference as given, without copying or null-checking it.
   */
  public OpenSmsInputEvent(Phone phone) {
    this.phone = phone;
  }

  public Phone getPhone() {
    return phone;
  }
}
