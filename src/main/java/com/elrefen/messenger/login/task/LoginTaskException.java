package com.elrefen.messenger.login.task;

/**
 * A login task that failed.
 */
public class LoginTaskException extends Exception {
}
