package com.elrefen.messenger.global.login.domain;

/**
 * Logging in to the Elrefen account failed.
 */
public class ElrefenLoginError {
}
