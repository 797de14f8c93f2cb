/*
 * Login result callback: success, or an error with a non-null message.
 */
package com.elrefen.web.adapter;

import org.jetbrains.annotations.NotNull;

public interface HandleLoginWithEncryptedCredentials {
    void onLoginSuccess();

    void onLoginError(@NotNull String message);
}
