/*
 * Declares three ways to log an event: by name alone, with an optional string payload, or with a
 * Bundle of parameters.
 */
package com.elrefen.swrve;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SwrveTracker {

  void logEvent(@NotNull String event);

  void logEventWithValue(@NotNull String event, @Nullable String payload);

  void logEventWithParams(@NotNull String event, @NotNull Bundle params);
}
