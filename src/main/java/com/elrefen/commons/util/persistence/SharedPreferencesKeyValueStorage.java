package com.elrefen.commons.util.persistence;

import android.content.SharedPreferences;

/**
 * Key-value storage kept in SharedPreferences.
 */
public class SharedPreferencesKeyValueStorage {

    /** Writes into the preferences; each value is stored as it is put. */
    public static class Editor {

        private final SharedPreferences.Editor editor;

        public Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor putString(String key, String value) {
            editor.putString(key, value).apply();
            return this;
        }
    }
}
