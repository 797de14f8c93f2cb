/*
 * Saves tweak values into a private SharedPreferences file through
 * SharedPreferencesBasedTweakStorage and reads them back with getTweak, checking which value types
 * it keeps.
 */
package com.elrefen.storage.tweaks.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.storage.tweaks.domain.TweakId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesBasedTweakStorageTest {

    private final SharedPreferences preferences =
            RuntimeEnvironment.getApplication().getSharedPreferences("tweaks", Context.MODE_PRIVATE);
    private final SharedPreferencesBasedTweakStorage storage =
            new SharedPreferencesBasedTweakStorage(preferences, new DeferredFactory());

    @Test
    public void eachSupportedTypeIsSavedAndReadBack() {
        // One Boolean, Float, Integer, Long and String each; every value gets its own key from its
        // class name, so no value overwrites another.
        Object[] values = {true, 1.5f, 7, 9L, "on"};
        for (Object value : values) {
            TweakId id = tweak("tweak." + value.getClass().getSimpleName());
            storage.saveTweakValue(id, value);
            assertEquals(value, storage.getTweak(id).get());
        }
    }

    @Test
    public void otherTypesAreNotSaved() {
        TweakId id = tweak("tweak.double");
        // A Double is expected to be dropped without being stored, leaving the tweak absent.
        storage.saveTweakValue(id, 2.5d);
        assertFalse(storage.getTweak(id).isPresent());
    }

    private static TweakId tweak(final String key) {
        // TweakId is implemented by a lambda that returns the given key.
        return () -> key;
    }
}
