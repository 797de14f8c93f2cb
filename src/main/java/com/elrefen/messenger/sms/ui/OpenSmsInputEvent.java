/*
 * BaseEvent subclass carrying one Phone, set once in the constructor and exposed read-only by
 * getPhone().
 */
package com.elrefen.messenger.sms.ui;

import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;

import unnamed.BaseEvent;

public class OpenSmsInputEvent extends BaseEvent {
  private final Phone phone;

  public OpenSmsInputEvent(Phone phone) {
    this.phone = phone;
  }

  public Phone getPhone() {
    return phone;
  }
}
