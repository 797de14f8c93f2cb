package com.elrefen.messenger.global.novum.domain.model;

/**
 * Signing in through OpenID Connect failed.
 */
public class OpenIdConnectError {
}
