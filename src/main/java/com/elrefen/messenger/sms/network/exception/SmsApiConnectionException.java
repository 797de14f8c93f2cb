package com.elrefen.messenger.sms.network.exception;

/**
 * Thrown when a connection error occurs while interacting with the sms api
 */
public class SmsApiConnectionException extends RuntimeException {
}
