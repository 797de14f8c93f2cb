/*
 * Contract for turning a URL into an Intent. canHandle tests the URL, createIntent builds the
 * Intent or returns null, and getPermissions names the permission set that is required.
 */
package com.elrefen.web.protocolurl.external;

import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExternalProtocolHandler {

    boolean canHandle(@NotNull String url);

    @Nullable
    Intent createIntent(@NotNull String url, @NotNull Context context);

    @NotNull
    PermissionsToHandleExternalProtocol getPermissions();

    final class DefaultImpls {}
}
