package com.elrefen.messenger.global.novum.domain.model;

/**
 * The step the login flow has reached.
 */
public class LoginStep {
}
