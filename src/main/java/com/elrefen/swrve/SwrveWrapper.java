/*
 * Declares setup calls: initialize with a Context and identity headers, returning a boolean;
 * identify with an external id; and a nullable notification channel.
 */
package com.elrefen.swrve;

import android.app.NotificationChannel;
import android.content.Context;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SwrveWrapper {
  boolean initialize(@NotNull Context context, @NotNull Map<String, String> identityHeaders);

  void createNotificationChannel(@Nullable NotificationChannel notificationChannel);

  void identify(@NotNull String externalId);
}
