/*
 * Success filter that turns any done value into null, so the next stage receives no result.
 */
package unnamed;

import com.elrefen.deferred.Done;

public final class DiagnosticUploadIgnoreFilter implements Done.Filter.Immediately {
    public static final DiagnosticUploadIgnoreFilter INSTANCE = new DiagnosticUploadIgnoreFilter();

    private DiagnosticUploadIgnoreFilter() {
    }

    public final Object filter(Object obj) {
        return null;
    }
}
