/*
 * Returns an empty header map for any DataSource, ignoring the source argument.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.Map;

public final class DataSourceHeaders {
    public static Map emptyResponseHeaders(DataSource dataSource) {
        return Collections.emptyMap();
    }
}
