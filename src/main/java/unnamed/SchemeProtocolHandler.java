/*
 * Base for external-protocol handlers bound to one scheme prefix: canHandle matches URLs by that
 * prefix, createIntent wraps the URL in a view intent only when some installed activity resolves
 * it, and no permissions are asked for. Subclasses only pass the scheme.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elrefen.web.protocolurl.external.ExternalProtocolHandler;
import com.elrefen.web.protocolurl.external.PermissionsToHandleExternalProtocol;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Opens the URLs of one scheme in whatever app on the device views them; no intent when nothing
 * can open them.
 */
public abstract class SchemeProtocolHandler implements ExternalProtocolHandler {

    private final String scheme;

    protected SchemeProtocolHandler(String scheme) {
        this.scheme = scheme;
    }

    @Override
    public boolean canHandle(@NotNull String url) {
        // A plain, case-sensitive prefix test: with scheme "geo:", the URL "geo:0,0" matches but
        // "GEO:0,0" does not.
        return url.startsWith(scheme);
    }

    @Nullable
    @Override
    public Intent createIntent(@NotNull String url, @NotNull Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Returns null rather than an intent that no activity can take, which would throw when
        // started.
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }

    @NotNull
    @Override
    public PermissionsToHandleExternalProtocol getPermissions() {
        return PermissionsToHandleExternalProtocol.NO_PERMISSIONS;
    }
}
