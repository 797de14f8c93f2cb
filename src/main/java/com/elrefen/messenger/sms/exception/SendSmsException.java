/*
 * Checked exception whose only payload is a SendSmsExceptionType, fixed at construction and read
 * via getType().
 */
package com.elrefen.messenger.sms.exception;

public class SendSmsException extends Exception {

  private final SendSmsExceptionType type;

  public SendSmsException(SendSmsExceptionType type) {
    this.type = type;
  }

  public SendSmsExceptionType getType() {
    return type;
  }
}
