/*
 * Stream consumer that writes each element, cast to String, into the captured editor under the
 * xmppDomainKey key.
 */
package unnamed;

import com.annimon.stream.function.Consumer;
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage;
import com.elrefen.storage.SharedPreferenceConstantsKt;

public final class SharedPreferenceStringWriter implements Consumer {
    private final SharedPreferencesKeyValueStorage.Editor editor;

    public SharedPreferenceStringWriter(SharedPreferencesKeyValueStorage.Editor editor) {
        this.editor = editor;
    }

    /**
     * Every call writes to the same key, so when several elements pass through, the last one
     * overwrites the earlier ones in the editor.
     */
    public final void accept(Object obj) {
        this.editor.putString(SharedPreferenceConstantsKt.xmppDomainKey.key, (String) obj);
    }
}
