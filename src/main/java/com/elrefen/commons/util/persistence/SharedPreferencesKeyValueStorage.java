package com.elrefen.commons.util.persistence;

import android.content.SharedPreferences;

import com.elrefen.storage.Constant;
import com.google.gson.Gson;

/**
 * Key-value storage kept in SharedPreferences; objects are stored as Gson JSON strings.
 */
public class SharedPreferencesKeyValueStorage implements KeyValueStorage {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public SharedPreferencesKeyValueStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void putObject(Constant key, Object value) {
        // apply() writes to disk in the background; the new value can be read from the preferences
        // at once.
        preferences.edit().putString(key.key, gson.toJson(value)).apply();
    }

    /** Throws JsonSyntaxException when the stored string is not valid JSON for the type. */
    @Override
    public <T> T getObject(Constant key, Class<T> type) {
        String json = preferences.getString(key.key, null);
        // Gson turns the JSON back into the given class; a stored "null" string gives null.
        return json == null ? null : gson.fromJson(json, type);
    }

    @Override
    public void remove(Constant key) {
        preferences.edit().remove(key.key).apply();
    }

    /** Writes into the preferences; each value is stored as it is put. */
    public static class Editor {

        private final SharedPreferences.Editor editor;

        public Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor putString(String key, String value) {
            // Applies on every put instead of batching, so each call is a separate write.
            editor.putString(key, value).apply();
            return this;
        }
    }
}
