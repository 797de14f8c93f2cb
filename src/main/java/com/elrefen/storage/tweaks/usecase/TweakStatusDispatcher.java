/*
 * Contract for adding and removing UpdateListeners of tweak changes and for dispatching a
 * TweakChange. No argument may be null.
 */
package com.elrefen.storage.tweaks.usecase;

import com.elrefen.core.dispatcher.dispatcher.UpdateListener;
import com.elrefen.storage.tweaks.domain.TweakChange;

import org.jetbrains.annotations.NotNull;

public interface TweakStatusDispatcher {
  void addListener(@NotNull UpdateListener<TweakChange<?>> listener);
  void removeListener(@NotNull UpdateListener<TweakChange<?>> listener);
  void dispatchChange(@NotNull TweakChange<?> tweakChange);
}
