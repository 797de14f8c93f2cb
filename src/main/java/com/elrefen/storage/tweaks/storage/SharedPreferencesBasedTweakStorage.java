/*
 * Stores tweak values in an injected SharedPreferences instance under each TweakId's key, and
 * reads them back as Optionals, either directly or through an already-resolved promise. Every
 * write opens one editor and ends with apply, which updates the in-memory preferences at once and
 * persists them in the background.
 */
package com.elrefen.storage.tweaks.storage;

import android.content.SharedPreferences;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.elrefen.commons.storage.Global;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.storage.tweaks.domain.TweakId;

import java.util.List;

import javax.inject.Inject;

public class SharedPreferencesBasedTweakStorage {

  public final android.content.SharedPreferences preferences;
  public final DeferredFactory deferredFactory;

  @Inject
  public SharedPreferencesBasedTweakStorage(
      @Global android.content.SharedPreferences preferences,
      DeferredFactory deferredFactory) {
    this.preferences = preferences;
    this.deferredFactory = deferredFactory;
  }

  /**
   * Only Boolean, Float, Integer, Long and String values are written. A value of any other type,
   * or null, puts nothing, though apply still runs on the empty editor.
   */
  public <T> void saveTweakValue(TweakId tweakId, T value) {
    SharedPreferences.Editor editor = preferences.edit();
    if (value instanceof Boolean) {
      editor.putBoolean(tweakId.getKey(), (Boolean) value);
    } else if (value instanceof Float) {
      editor.putFloat(tweakId.getKey(), ((Float) value).floatValue());
    } else if (value instanceof Integer) {
      editor.putInt(tweakId.getKey(), ((Integer) value).intValue());
    } else if (value instanceof Long) {
      editor.putLong(tweakId.getKey(), (Long) value);
    } else if (value instanceof String) {
      editor.putString(tweakId.getKey(), (String) value);
    }
    editor.apply();
  }

  /**
   * Looks the key up in the full getAll map, so a stored value of any type comes back. A missing
   * key gives an empty Optional.
   */
  public <T> Optional getTweak(TweakId tweakId) {
    return Optional.ofNullable(preferences.getAll().get(tweakId.getKey()));
  }

  public void removeTweak(TweakId tweak) {
    preferences.edit().remove(tweak.getKey()).apply();
  }

  /**
   * The deferred is resolved with the current lookup before it is returned, so its listeners see
   * the value present at call time.
   */
  public <T> Promise<Optional<T>, Void, Void> getTweakPromise(TweakId tweakId) {
    return deferredFactory
        .<Optional<T>, Void, Void>create()
        .resolve(getTweak(tweakId));
  }

  /**
   * One editor and one apply remove every key together. An empty list applies no change.
   */
  public void removeTweaks(List<TweakId> tweaks) {
    SharedPreferences.Editor editor = preferences.edit();
    Stream.of(tweaks)
        .forEach(tweak -> editor.remove(tweak.getKey()));
    editor.apply();
  }
}
