/*
 * Empty response type with no fields, so no reply data is kept.
 */
package com.elrefen.messenger.login.network;

public class SendRecoverPasswordEmailResponse {
}
