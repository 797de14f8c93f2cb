/*
 * Result callback: success, or an error with a non-null message.
 */
package com.elrefen.web.adapter;

import org.jetbrains.annotations.NotNull;

public interface HandleConversationProtocol {

    void onSuccess();

    void onError(@NotNull String message);
}
