package com.elrefen.messenger.global.novum.domain.model;

/**
 * A step reported while logging in is under way.
 */
public class LoginProgress {
}
