/*
 * Three categories a SendSmsException can carry, read back through getType().
 */
package com.elrefen.messenger.sms.exception;

public enum SendSmsExceptionType {
  DEFAULT,
  RATE_LIMIT,
  FEATURE_DISABLED
}
